/*
 * Builds a flow that pairs a leaflet and its shop with the leaflet's ad inserts. The repository
 * read is wrapped as a one-value flow. The ad-insert flow may emit twice, so combine can yield a
 * leaflet with null inserts first and later one with the fetched inserts.
 */
package leaflet.usecase

import app.consent2.LeafletAndAdInsertRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import leaflet.LeafletWithAdInserts
import pl.qpony.adserver.adservercommunication.communication.data.insert.BaseAdInsert

class GetLeafletWithShopAndAdInsertsAsynchronouslyUseCase(
    private val adInsertsObservableProvider: AdInsertsObservableProvider,
    private val leafletAndAdInsertRepository: LeafletAndAdInsertRepository,
    private val ioDispatcher: CoroutineDispatcher,
) {
    private fun getLeafletWithShopFlow(leafletId: Long) = leafletAndAdInsertRepository
        .let { flow { emit(it.getLeafletWithShop(leafletId)) } }

    /**
     * flowOn moves both upstream flows, including the network wait and the fetch, onto
     * ioDispatcher.
     */
    fun getLeafletWithShopAndAdInserts(leafletId: Long, adInsertList: List<BaseAdInsert>): Flow<LeafletWithAdInserts> =
        combine(
            adInsertsObservableProvider.provideAdInserts(leafletId, adInsertList),
            getLeafletWithShopFlow(leafletId),
        ) { adInserts, leafletWithShop ->
            LeafletWithAdInserts(
                shop = leafletWithShop.shop,
                leaflet = leafletWithShop.leaflet,
                adInserts = adInserts,
            )
        }.flowOn(ioDispatcher)
}
