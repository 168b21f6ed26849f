/*
 * Loads ad inserts and ad display data for an id through AdService. Loading inserts fetches the
 * raw list, maps each entry with AdInsertMapper, drops unsupported types and sorts the rest by
 * afterPage.
 */
package ads.repository

import pl.qpony.adserver.adservercommunication.communication.data.AdInsert
import pl.qpony.adserver.adservercommunication.communication.data.insert.BaseAdInsert
import pl.qpony.adserver.adservercommunication.communication.data.params.AdDisplayType
import pl.qpony.adserver.adservercommunication.communication.service.AdService
import retrofit2.HttpException

class AdRepository(private val adService: AdService) {
    private suspend fun getAdInsertsInternal(id: Long, forceRefresh: Boolean): List<AdInsert> {
        val response = adService.getAdInserts(id, forceRefresh)
        // A non-2xx reply throws HttpException, a 204 gives an empty list, and a null body on any
        // other 2xx fails requireNotNull.
        if (response.isSuccessful) {
            if (response.code() == 204) {
                return emptyList()
            }

            return requireNotNull(response.body())
        } else {
            throw HttpException(response)
        }
    }

    suspend fun getAdDisplay(
        id: Long,
        type: AdDisplayType,
        map: Map<String, String>?
    ) = adService.getAdDisplay(id, type.value, map.orEmpty())

    suspend fun getAdInserts(id: Long, forceRefresh: Boolean): List<BaseAdInsert> {
        val mapper = AdInsertMapper()
        val adInserts = getAdInsertsInternal(id, forceRefresh)
        // sortedWith is a stable sort, so afterPage values 3, 1, 3 come out as 1, 3, 3, and the
        // two 3s keep their server order.
        return adInserts.mapNotNull { mapper.toBaseAdInsert(it) }.sortedWith(
            AdInsertAfterPageComparator()
        )
    }


    class AdInsertAfterPageComparator : Comparator<BaseAdInsert> {
        override fun compare(a: BaseAdInsert, b: BaseAdInsert) = compareValues(a.afterPage, b.afterPage)
    }
}
