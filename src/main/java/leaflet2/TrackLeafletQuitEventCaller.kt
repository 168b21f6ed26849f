/*
 * Records that a leaflet was left. It saves the selected page right away, then works out the seen
 * status in the application scope so that work outlives the caller, and passes the result to the
 * seen tracker. getSeenTimestamp and resetSeenTracking read and write the tracker's last-seen
 * timestamp.
 */
package leaflet2

import com.brarato.api.model.leaflet.Leaflet
import com.brarato.brarato2.model.ShopExtended
import app.crashreporting.reportException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class TrackLeafletQuitEventCaller(
    private val leafletSeenTracker: LeafletSeenTracker,
    private val seenStatusProvider: SeenStatusProvider,
    private val applicationScope: CoroutineScope,
) {

    fun getSeenTimestamp() = leafletSeenTracker.lastSeenTimestamp

    fun resetSeenTracking(timestamp: Long) {
        leafletSeenTracker.lastSeenTimestamp = timestamp
    }

    fun trackLeafletQuit(shopExtended: ShopExtended?, leaflet: Leaflet?, selectedPage: Int) {
        // When either argument is null, nothing is saved or tracked.
        if (shopExtended != null && leaflet != null) {
            // This runs before the launch, so the last page is stored even if the seen-status
            // lookup later fails.
            leafletSeenTracker.saveLastPage(leaflet.id, selectedPage)
            applicationScope.launch {
                val wrappedResult = try {
                    Result.success(seenStatusProvider.getSeenStatus(leaflet))
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    reportException(e)
                    Result.failure<SeenStatus>(e)
                }
                // A failed lookup has already been reported and is then dropped, so onLeafletSeen
                // runs only with a real status.
                if (wrappedResult.isSuccess) {
                    leafletSeenTracker.onLeafletSeen(shopExtended, leaflet, wrappedResult.getOrThrow())
                }
            }
        }
    }
}
