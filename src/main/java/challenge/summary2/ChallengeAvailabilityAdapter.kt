/*
 * Exposes ChallengeAvailableProvider's availability check through the offers module's
 * GetChallengeAvailableUseCase interface, passing the call straight through.
 */
package challenge.summary2

import challenge.storage.ChallengeAvailableProvider
import offers.GetChallengeAvailableUseCase

class ChallengeAvailabilityAdapter(
    private val challengeAvailableProvider: ChallengeAvailableProvider
) : GetChallengeAvailableUseCase {

    override fun isChallengeAvailable() = challengeAvailableProvider.isChallengeAvailable()
}
