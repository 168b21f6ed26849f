/*
 * Loads cards from PrideRelRepository and saves them to LoyaltyCardRepository in a coroutine on
 * the application scope. updateSavedCards returns at once, and failures are reported rather than
 * thrown to the caller.
 */
package app.loyaltycard.list

import app.crashreporting.reportException
import priderel.PrideRelRepository
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import teldazo.LoyaltyCardRepository

class UpdateSavedCardsUseCase(
    private val repository: LoyaltyCardRepository,
    private val prideRelRepository: PrideRelRepository,
    private val applicationScope: CoroutineScope
) {
    fun updateSavedCards() {
        applicationScope.launch {
            try {
                val cardInfo = prideRelRepository.fetchCards()
                repository.addCards(cardInfo)
            } catch (exception: CancellationException) {
                // Cancellation is rethrown so the coroutine can stop normally; the general catch
                // below would otherwise report and swallow it.
                throw exception
            } catch (exception: Exception) {
                exception.reportException()
            }
        }
    }
}
