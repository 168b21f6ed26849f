/*
 * Drives the popular-cards onboarding screen. Attaching a view shows loading and starts a fetch on
 * the main dispatcher, and the outcome is pushed to whichever view is still attached. Card taps go
 * to navigation or a not-scannable message, depending on the code-type filter. onDestroy drops the
 * view and cancels the job, so a running fetch stops and no later result reaches a view.
 */
package app.loyaltycard.onboarding

import android.os.Bundle
import app.crashreporting.reportException
import app.loyalty.CodeTypeFilter
import app.loyalty.popular.PopularCardsRepository
import com.brarato.api.model.priderel.LoyaltyCard
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

internal class PrideRelOnboardingPresenter(
    private val popularCardsRepository: PopularCardsRepository,
    private val scannableCardEvaluator: CodeTypeFilter,
    mainImmediateDispatcher: CoroutineDispatcher
) : PrideRelOnboardingPresenterContract, CoroutineScope {

    private var view: PrideRelOnboardingView? = null
    /**
     * A supervisor job keeps one failing child from cancelling the scope; after cancel in
     * onDestroy, new launches start already cancelled, so attach after destroy does not fetch.
     */
    private val job: Job = SupervisorJob()
    override val coroutineContext: CoroutineContext = job + mainImmediateDispatcher

    override fun onCreate(savedInstanceState: Bundle) {}

    override fun attach(view: PrideRelOnboardingView) {
        this.view = view
        view.showLoading()
        // Every attach starts its own fetch, so attaching twice runs two fetches and both results
        // are shown.
        fetchPopularCards()
    }

    override fun onDestroy() {
        view = null
        job.cancel()
    }

    override fun onCardClicked(card: LoyaltyCard) {
        // Taps arriving with no attached view are ignored.
        val currentView = view ?: return
        if (scannableCardEvaluator.accepts(card)) {
            currentView.navigateToScannableCard(card)
        } else {
            currentView.showCardNotScannable(card)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {}

    private fun fetchPopularCards() {
        launch {
            // Cancellation is rethrown; other failures are reported and shown as a fetch error.
            val result = try {
                Result.success(popularCardsRepository.fetchPopularPrideRel(9))
            } catch (exception: CancellationException) {
                throw exception
            } catch (exception: Exception) {
                reportException(exception)
                Result.failure(exception)
            }
            // Both branches go through the nullable view, so a result arriving after detach is
            // dropped.
            result.onSuccess { cards ->
                showPopularCards(cards)
            }.onFailure {
                showFetchError()
            }
        }
    }

    private fun showFetchError() {
        view?.showFetchError()
    }

    private fun showPopularCards(cards: List<LoyaltyCard>) {
        view?.showPopularCards(cards)
    }

    companion object
}
