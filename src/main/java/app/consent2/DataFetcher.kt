/*
 * Supplies shops, and the leaflets inside them, from local storage or from the server, and wraps
 * them in extended shop and leaflet objects for callers. Shop reads go through getShopsList, and
 * the lookups built on it also run the favourites migration on the returned list. A successful
 * server fetch records the server time, clears stored notification leaflet ids, starts removal of
 * seen pages, saves the shops and sets the fetched flag, in that order. Leaflet lookups read the
 * storage leaflet map, with or without first making sure shops are loaded.
 */
package app.consent2

import fetchinfo.ShopFetchInfoSaver
import brandinteraction.BrandInteractionRepository
import brand.migration.BrandInteractionMigrator
import app.notifications.NotificationNewLeafletIdsPreferencesCleaner
import database.migrations.SeenPagesRemover
import androidx.collection.LongSparseArray
import com.brarato.api.model.brand.Shop
import com.brarato.brarato.search.results.list.gallery.LeafletSearchPageResult
import com.brarato.brarato2.model.ShopExtended
import com.brarato.brarato2.model.search.SearchLeafletPageItem
import com.brarato.brarato2.utils.fabric.LeafletWithShopNotFoundException
import java.io.IOException
import retrofit2.HttpException
import retrofit2.Response

class DataFetcher(
        private val dataStorage: DataStorage,
        private val shopFetchInfoSaver: ShopFetchInfoSaver,
        private val service: LocationAwareBlixService,
        private val searchItemsCreator: SearchItemsCreator,
        private val shopExtendedCreator: ShopExtendedCreator,
        private val extractor: ServerTimeProvider,
        private val favouritesMigrator: BrandInteractionMigrator,
        private val brandRepository: BrandInteractionRepository,
        private val shopToLeafletIdsConverter: ShopToLeafletIdsConverter,
        private val shopListToShopExtendedListConverter: ShopListToShopExtendedListConverter,
        private val notificationNewLeafletIdsRemover: NotificationNewLeafletIdsPreferencesCleaner,
        private val seenPagesRemover: SeenPagesRemover) {

    /**
     * Reflects only fetches made through this instance: it turns true after the first successful
     * server fetch and nothing here sets it back.
     */
    fun isDataFetched() = dataFetched

    private fun removeSeenPagesForShops(shops: List<Shop>) {
        seenPagesRemover.removeIfLeafletNonExistingAndExpiredAsync(shopToLeafletIdsConverter.convert(shops))
    }

    private var dataFetched = false

    /**
     * Unlike the storage-only variant, this can fetch from the server first when storage holds no
     * shops, then throws LeafletWithShopNotFoundException if the id is absent.
     */
    suspend fun getLeafletWithShop(leafletId: Long): ShopAndLeafletExtended {
        val leafletsMap = getLeafletsMap()
        return createLeafletWithShopFromArray(leafletsMap, leafletId)
    }

    @Throws(LeafletWithShopNotFoundException::class)
    suspend fun getLeafletWithShopFromStorage(leafletId: Long): ShopAndLeafletExtended {
        // A missing stored map is reported as a missing leaflet; no fetch is attempted.
        val leafletsMap = dataStorage.getLeafletsMap()
                ?: throw LeafletWithShopNotFoundException(leafletId)
        return createLeafletWithShopFromArray(leafletsMap, leafletId)
    }

    @Throws(LeafletWithShopNotFoundException::class)
    private suspend fun createLeafletWithShopFromArray(
            leaflets: LongSparseArray<LeafletWithShop>,
            leafletId: Long): ShopAndLeafletExtended = leaflets.get(leafletId)?.let {
        val shop = it.shop
        val shopExtended = shopExtendedCreator.createShopExtended(shop)
        // Shop and leaflet both come from the same extended shop, so the returned pair always
        // matches.
        ShopAndLeafletExtended(shopExtended, shopExtended.getLeafletExtendedFromShop(leafletId))
    } ?: throw LeafletWithShopNotFoundException(leafletId)

    suspend fun hasStoredData() = dataStorage.hasShops()

    suspend fun getShopsListExtendedFromStorage() =
            dataStorage.getShops()?.let { shopListToShopExtendedListConverter.convert(it) }
                    ?: emptyList()

    suspend fun getShopsList(useServerVerification: Boolean) =
            getShopsListSynchronous(useServerVerification)

    @Throws(IOException::class)
    private suspend fun getShopsListSynchronous(useServerVerification: Boolean): List<Shop> {
        val shops = dataStorage.getShops()
        // Storage is reused only when verification is off and it holds at least one shop; null or
        // an empty list forces a server fetch.
        if (!useServerVerification && shops != null && shops.isNotEmpty()) return shops
        return getShopListAfterFetchFromServerAndSaveToStorage()
    }

    suspend fun getShopsListExtended(useServerVerification: Boolean): List<ShopExtended> {
        val shops = getShopListConvertingOldPreferences(useServerVerification)
        return shopListToShopExtendedListConverter.convert(shops)
    }

    private suspend fun getShopListConvertingOldPreferences(useServerVerification: Boolean) =
        getShopsList(useServerVerification).apply {
            // Runs on every returned list, whether it came from storage or the server.
            favouritesMigrator.migrateBrandStateFromPreferencesToDbIfNeeded(this)
        }

    @Throws(IOException::class)
    suspend fun getShopListAfterFetchFromServerAndSaveToStorage(): List<Shop> {
        val response = fetchShopsFromServer()
        val shops = response.body()

        // A successful status with a null body still ends in HttpException, as does any
        // unsuccessful status.
        if (response.isSuccessful && shops != null) {
            // The time is taken from the response via the server time provider, not from the
            // device clock.
            shopFetchInfoSaver.setLastDataFetched(extractor.getServerTime(response))
            notificationNewLeafletIdsRemover.clearPreferences()
            removeSeenPagesForShops(shops)
            // Shops are stored only after the earlier steps finish; if one of them throws, the
            // stored shops stay as they were and dataFetched stays false.
            dataStorage.setFetchedShops(shops)
            dataFetched = true
            return shops
        }
        throw HttpException(response)
    }

    suspend fun getSearchDataFromResults(leafletPageResults: List<LeafletSearchPageResult>): List<SearchLeafletPageItem> {
        val leafletsMap = getLeafletsMap()
        return searchItemsCreator.createSearchItems(leafletPageResults, leafletsMap)
    }

    suspend fun getLeafletsMap(): LongSparseArray<LeafletWithShop> {
        // Passing false reuses stored shops when present, so a fetch happens only for empty
        // storage; requireNotNull throws IllegalArgumentException if the map is still null.
        getShopListConvertingOldPreferences(false)
        return requireNotNull(dataStorage.getLeafletsMap())
    }

    suspend fun getShop(shopId: Long, useServerVerification: Boolean = false): ShopExtended? =
            ShopFinder.findById(getShopListConvertingOldPreferences(useServerVerification), shopId)?.let {
                shopExtendedCreator.createShopExtended(it)
            }

    suspend fun getFavouriteLeafletIds() = brandRepository.getFavouriteLeafletIds()

    suspend fun getFavouriteBrandIds() = brandRepository.getFavouriteBrandIds()

    private suspend fun fetchShopsFromServer(): Response<List<Shop>> {
        // A Response is returned as is, so an error status does not throw here; it is checked by
        // the caller above.
        return service.getTelraVio(1)
    }

    companion object
}
