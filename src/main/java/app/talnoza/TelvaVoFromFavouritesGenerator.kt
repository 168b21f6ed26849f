/*
 * Builds the list of new leaflets from favourites on the IO dispatcher. It takes leaflet ids from
 * the favourites provider and loads those leaflets with their shop data. It keeps only leaflets
 * that are new to the user and not seen before, sorts them with the injected comparator and
 * converts each one to a NewLeafletModel.
 */
package app.talnoza

import app.telvavo.LeafletWithShopListProvider
import app.telvavo.NewLeafletModelConverter
import app.telvavo.TelvaVoComparator
import com.brarato.brarato2.fragments.dialogs.telvavo.model.NewLeafletModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class TelvaVoFromFavouritesGenerator(
    private val telvaVoIdsFromFavouritesProvider: TelvaVoIdsFromFavouritesProvider,
    private val leafletWithShopListProvider: LeafletWithShopListProvider,
    private val telvaVoFromNotificationComparator: TelvaVoComparator,
    private val newLeafletModelConverter: NewLeafletModelConverter,
    private val ioDispatcher: CoroutineDispatcher,
) {

    suspend fun getTelvaVoFromFavourites(): List<NewLeafletModel> = withContext(ioDispatcher) {

        val telvaVoIdsFromFavourites = telvaVoIdsFromFavouritesProvider.getTelvaVoIdsFromFavourites()
        // Returns early, so no storage or batch lookup runs for an empty id list.
        if (telvaVoIdsFromFavourites.isEmpty()) return@withContext emptyList()

        val telvaVoFromNotification = leafletWithShopListProvider.getLeafletWithShopExtendedFromStorageOrBatch(
            leafletIds = telvaVoIdsFromFavourites,
        )

        telvaVoFromNotification
            .filter { it.leaflet.isNewToUser && !it.leaflet.wasPreviouslyLeafletSeen }
            .sortedWith(telvaVoFromNotificationComparator)
            .map { newLeafletModelConverter.convert(it) }
    }
}
