/*
 * Counts the stored loyalty cards on the given dispatcher and reports the count, or the error, as
 * a Result.
 */
package loyaltyusecase

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import teldazo.LoyaltyCardRepository

/** Counts the stored loyalty cards. */
class LoyaltyCardCountUseCase(
    private val loyaltyCardRepository: LoyaltyCardRepository,
    private val ioDispatcher: CoroutineDispatcher,
) {
    suspend fun execute(): Result<Long> = withContext(ioDispatcher) {
        // Loads the whole card list only to count it; a repository exception comes back as a
        // failed Result instead of being thrown.
        runCatching { loyaltyCardRepository.getAllCards().size.toLong() }
    }
}
