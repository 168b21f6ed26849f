package brandinteraction

import app.database.entity.BrandDao
import app.database.entity.ShopInteraction
import app.favourites.count.FavouritesCountRepository
import feed.MainFeedFilterResolver
import time.TimeProvider

/**
 * The user's interactions with each brand (shop), kept in MiscDatabase's brand_interaction_state
 * by brand id: favourite, fully seen leaflets, first and last fetch, last opening. The stored
 * shops (BlixRoomDatabase's brand table) give the favourites' leaflets.
 */
class BrandInteractionRepository(
    private val brandDao: BrandDao,
    private val shopDao: MainFeedFilterResolver,
    private val timeProvider: TimeProvider,
) : FavouritesCountRepository {
    /** Each interaction replaces what was stored under its brand id. */
    suspend fun saveInteractions(interactions: Iterable<ShopInteraction>) = brandDao.insertOrReplace(interactions.toList())

    suspend fun saveInteractionState(interaction: ShopInteraction) = brandDao.insertOrReplace(listOf(interaction))

    /** The stored state of a shop; one never stored starts now, and is stored once saved. */
    suspend fun fetchInteractionState(shopId: Long): ShopInteraction =
        brandDao.getById(shopId) ?: newInteraction(shopId, timeProvider.now())

    suspend fun getFavouriteBrandIds(): Set<Long> = brandDao.getFavouriteIds().toSet()

    /** The number of brands the user follows: the favourite rows. */
    override suspend fun getFavouriteBrandsCount(): Long = getFavouriteBrandIds().size.toLong()

    /** The leaflets of the stored shops that are favourites. */
    suspend fun getFavouriteLeafletIds(): Set<Long> {
        val favourites = getFavouriteBrandIds()
        return shopDao.getAll().filter { it.id in favourites }.flatMap { it.leaflets }.map { it.id }.toSet()
    }

    suspend fun getInteractedBrandIds(): Set<Long> = brandDao.getIds().toSet()

    suspend fun removeBrandsByShopId(shopId: Long) = brandDao.deleteById(shopId)

    /** The brands were fetched now: a new one gets its row, a known one its last fetch time. */
    suspend fun saveBrandIds(brandIds: List<Long>) {
        val now = timeProvider.now()
        brandDao.insertIfAbsent(brandIds.map { newInteraction(it, now) })
        brandDao.updateLastFetchTime(brandIds, now)
    }

    /** Not a favourite, so nothing waits to be synchronized. */
    private fun newInteraction(brandId: Long, now: Long) = ShopInteraction(brandId, false, 0, now, now, null, true)
}
