/*
 * Fetches the extended shop list and converts it to leaflet makers. The given ids are passed to
 * the converter as priority ids, and no ids are ignored.
 */
package recommended

import app.consent2.DataFetcher
import leafletmakers.LeafletMaker
import leafletmakers.LeafletMakerConverter

class RecommendedLeafletMakersProvider(
    private val dataFetcher: DataFetcher,
    private val leafletMakerConverter: LeafletMakerConverter
) {

    suspend fun getRecommendedLeafletMakers(ids: List<Long>?, onlyOfUneFavourites: Boolean): List<LeafletMaker> {
        // The ids list, including null, is handed to the converter unchanged.
        return dataFetcher.getShopsListExtended(false).let {
            leafletMakerConverter.convert(
                leafletDtos = it,
                ignoredIds = emptyList(),
                priorityIds = ids
            )
        }
    }
}
