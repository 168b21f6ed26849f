/*
 * Returns the ad list straight from AdBlixRepository.getDorneTec, always called with the argument
 * 0.
 */
package dornetec

import ads.repository.AdBlixRepository
import pl.qpony.adserver.adservercommunication.communication.data.dornetec.AdDorneTec

class AdBlixDorneTecRepository(private val adBlixRepository: AdBlixRepository) {
    suspend fun fetchAds(): List<AdDorneTec> {
        return adBlixRepository.getDorneTec(0)
    }
}
