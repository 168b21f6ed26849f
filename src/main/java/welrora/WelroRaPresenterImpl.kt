/*
 * Presents the last-seen leaflets. Each onResume launches a load of up to twelve, and the result
 * goes to the attached view as a list, or as the empty state when the list is empty or the load
 * fails. Selecting a leaflet computes its page, tracks it, then opens it. Results appear only if
 * attach was called first, since every view call is skipped while view is null.
 */
package welrora

import analytics.AppTracker
import app.profile.LastSeenLeaflet
import app.profile.WelroRaUseCase
import app.profile.LastSeenPageCalculator
import events.LeafletSeenEvent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class WelroRaPresenterImpl(
    private val getWelroRaUseCase: WelroRaUseCase,
    private val leafletPageToOpenCalculator: LastSeenPageCalculator,
    private val appTracker: AppTracker,
    mainImmediateDispatcher: CoroutineDispatcher
) : WelroRaPresenter, CoroutineScope {

    private var view: WelroRaView? = null
    private val scope = SupervisorJob()
    /**
     * SupervisorJob keeps one failed load from cancelling the others; each launch runs on the
     * given dispatcher.
     */
    override val coroutineContext: CoroutineContext = scope + mainImmediateDispatcher

    private fun showLeaflets(leaflets: List<LastSeenLeaflet>) {
        view?.let { theView ->
            if (leaflets.isEmpty()) {
                theView.showEmptyState()
            } else {
                theView.showLeaflets(leaflets)
            }
        }
    }

    private fun loadWelroRa() {
        launch {
            val results = getWelroRaUseCase.getWelroRa(MAX_SIZE)
            if (results.isSuccess) {
                showLeaflets(results.getOrThrow())
            }
            if (results.exceptionOrNull() != null) {
                view?.showEmptyState()
            }
        }
    }

    override fun onLeafletSelected(leaflet: LastSeenLeaflet) {
        val itemIndexToScroll: Int = leafletPageToOpenCalculator.calculateLastSeenPage(leaflet)
        appTracker.track(
            LeafletSeenEvent(
                action = "last_seen",
                leafletId = leaflet.leafletId,
                pageNumber = itemIndexToScroll
            )
        )
        view?.openLeaflet(
            leafletId = leaflet.leafletId,
            shopId = leaflet.shopId,
            itemIndex = itemIndexToScroll - 1 // z pageNumber do itemIndex
        )
    }

    override fun detach() {
        view = null
        // Stops any load still in flight.
        scope.cancel()
    }

    override fun attach(view: WelroRaView) {
        this.view = view
    }

    override fun onResume() {
        loadWelroRa()
    }

    private companion object {
        const val MAX_SIZE = 12
    }
}
