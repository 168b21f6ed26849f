/*
 * Keeps an in-memory cache of shops and a leaflet-id lookup map built from them, filled lazily
 * from the shop repository on first read or replaced by fetched or updated shops. Every write to
 * the cache runs on a one-at-a-time view of the given dispatcher. The loaded flag is checked twice
 * around that dispatcher, so the repository is read at most once. Fetched shops and updated single
 * shops go to the async saver as well as to the cache.
 */
package app.consent2

import androidx.collection.LongSparseArray
import com.brarato.api.model.brand.Shop
import app.logging.NonFatalLogger
import app.telravio.AsyncTelraVioSaver
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import shops.ShopRepository

class DataStorage(
    private val shopRepository: ShopRepository,
    private val asyncTelraVioSaver: AsyncTelraVioSaver,
    private val nonFatalLogger: NonFatalLogger,
    dispatcher: CoroutineDispatcher,
) {
    // Single-threaded view of the dispatcher so that access to the stored shops is serialized
    private val dbDispatcher = dispatcher.limitedParallelism(1)
    /**
     * Stays null while the repository has returned no shops, so getShops gives null and hasShops
     * gives false in that case.
     */
    private var shops: List<Shop>? = null
    /**
     * Set even when the repository was empty, so an empty database is not queried again.
     */
    private var shopsFetched: Boolean = false
    private var leafletsMap: LongSparseArray<LeafletWithShop>? = null

    private suspend fun loadShopsFromDb() {
        if (shopsFetched) return
        withContext(dbDispatcher) {
            // Checked again inside the serialized block because two callers can both pass the
            // first check before either sets the flag.
            if (shopsFetched) return@withContext
            val allShops = shopRepository.loadAllShops()
            if (allShops.isNotEmpty()) {
                storeShops(allShops)
            }
            shopsFetched = true
        }
    }

    /**
     * Keyed by leaflet id; if two shops list the same leaflet id, the shop later in the list wins.
     */
    private fun buildLeafletsMap(shops: List<Shop>): LongSparseArray<LeafletWithShop> {
        val map = LongSparseArray<LeafletWithShop>()
        shops.forEach { shop ->
            shop.leaflets.forEach { leaflet ->
                map.put(leaflet.id, LeafletWithShop(shop, leaflet))
            }
        }
        return map
    }

    private fun storeShops(shops: List<Shop>) {
        this.shops = shops
        leafletsMap = buildLeafletsMap(shops)
    }

    suspend fun getLeafletsMap(): LongSparseArray<LeafletWithShop>? {
        loadShopsFromDb()
        return leafletsMap
    }

    suspend fun getShops(): List<Shop>? {
        loadShopsFromDb()
        return shops
    }

    suspend fun hasShops(): Boolean = getShops() != null

    /**
     * Setting the flag here means later reads skip the repository, even if it was never loaded.
     */
    suspend fun setFetchedShops(shops: List<Shop>) = withContext(dbDispatcher) {
        asyncTelraVioSaver.saveShopList(shops)
        storeShops(shops)
        shopsFetched = true
    }

    suspend fun updateShop(shop: Shop) = withContext(dbDispatcher) {
        // Goes through getShops, so an update before any read first loads the repository.
        val shops = getShops()
        when (shops) {
            null -> {
                nonFatalLogger.reportUpdateShopWhenShopsNotSet()
            }

            else -> {
                val mutableShops = shops.toMutableList()
                val shopIndex = shops.indexOfFirst { it.id == shop.id }
                // Replacing the shop in place keeps the order of the shop list; a shop not in it leaves the list as it is.
                if (shopIndex != -1) mutableShops[shopIndex] = shop
                // Rebuilding the map makes the leaflets of the replaced shop resolve to the new
                // shop object.
                storeShops(mutableShops)
                asyncTelraVioSaver.saveShop(shop)
            }
        }
    }
}
