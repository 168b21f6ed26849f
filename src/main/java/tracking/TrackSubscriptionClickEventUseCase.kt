/*
 * Sends a subscription click analytics event that includes the user's favourite brands count. The
 * work runs in a coroutine on the application scope. The count is loaded first; if loading fails,
 * the error is reported and no event is sent.
 */
package tracking

import analytics.AppTracker
import app.crashreporting.reportException
import app.subscription.events.SubscriptionClickEvent
import app.favourites.count.FavouritesCountRepository
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class TrackSubscriptionClickEventUseCase(
    private val appTracker: AppTracker,
    private val favouritesBrandsRepository: FavouritesCountRepository,
    private val applicationScope: CoroutineScope
) {

    fun trackSubscriptionClickEvent(phraseName: String, clickSource: SubscriptionClickEvent.ClickSource) {
        // Returns at once without awaiting the job, so callers cannot observe completion or
        // failure.
        applicationScope.launch {
            val followingBrandsAmount = try {
                favouritesBrandsRepository.getFavouriteBrandsCount().toInt()
            } catch (ex: CancellationException) {
                // Rethrown so cancelling the scope ends the job instead of being reported as an
                // error.
                throw ex
            } catch (ex: Exception) {
                reportException(ex)
                null
            }

            // Null here means loading the count failed, so tracking is skipped.
            followingBrandsAmount?.let {
                appTracker.track(
                    SubscriptionClickEvent(
                        source = clickSource,
                        keyword = phraseName,
                        favouritesBrandsCount = followingBrandsAmount
                    )
                )
            }
        }
    }

}
