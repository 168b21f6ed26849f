/*
 * Supplies a leaflet's ad inserts as a flow: a non-empty given list is emitted once and the flow
 * ends, while an empty one leads to a network fetch.
 */
package leaflet.usecase

import kotlinx.coroutines.flow.flow
import app.consent2.LeafletAndAdInsertRepository
import leaflet2.NetworkAvailabilityWaiter
import pl.qpony.adserver.adservercommunication.communication.data.insert.BaseAdInsert

class AdInsertsObservableProvider(
    private val internetAvailableProvider: NetworkAvailabilityWaiter,
    private val leafletAndAdInsertRepository: LeafletAndAdInsertRepository,
) {
    fun provideAdInserts(leafletId: Long, adInserts: List<BaseAdInsert>) = flow<List<BaseAdInsert>?> {
        if (adInserts.isNotEmpty()) {
            emit(adInserts)
        } else {
            // Null goes out before the network wait, so collectors get a value at once.
            emit(null)
            internetAvailableProvider.awaitNetwork()
            val freshAdInserts = leafletAndAdInsertRepository.fetchAdInserts(leafletId)
            emit(freshAdInserts)
        }
    }
}
