package favorites

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.consent2.DataFetcher
import brandmodel.FavouriteShop
import com.brarato.api.model.brand.CoilResource
import eventsource.ShopScreen
import favourites.ChangeFavouritesUpdater
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The brands of the favourites screen, kept across configuration changes: loaded once (from
 * storage, or from the server when none are stored), filtered by the search query, and changed
 * one switch at a time. Each change is stored at once (waiting to be synchronized); the screen
 * asks for the synchronization when it is left.
 */
class FavoritesViewModel(
    private val dataFetcher: DataFetcher,
    private val changeFavouritesUpdater: ChangeFavouritesUpdater,
) : ViewModel() {

    private var brands: List<FavouriteShop>? = null
    private var query: String = ""
    private val pendingUpdates = mutableListOf<Job>()
    private var changed = false

    /** The shops whose name contains the query; loads them on first use. */
    suspend fun getBrands(): List<FavouriteShop> {
        val all = brands ?: dataFetcher.getShopsListExtended(false)
            .map { FavouriteShop(it.id, it.name, it.isFavourite, false, CoilResource.ImageUrl(it.logo.uri)) }
            .also { brands = it }
        return filtered(all)
    }

    /** The brands matching [newQuery], or null while they are not loaded yet. */
    fun search(newQuery: String): List<FavouriteShop>? {
        query = newQuery
        return brands?.let(::filtered)
    }

    private fun filtered(all: List<FavouriteShop>): List<FavouriteShop> {
        val phrase = query.trim()
        return all.filter { it.name.contains(phrase, ignoreCase = true) }
    }

    /** Stores the brand's new state and returns the item that now stands for it. */
    fun setFavourite(brand: FavouriteShop, isFavourite: Boolean): FavouriteShop {
        val updated = FavouriteShop(brand.id, brand.name, isFavourite, brand.isSelected, brand.logo)
        brands = brands?.map { if (it.id == brand.id) updated else it }
        changed = true
        pendingUpdates += viewModelScope.launch {
            withContext(NonCancellable) {
                changeFavouritesUpdater.update(brand, isFavourite, ShopScreen.FAVOURITES_SCREEN)
            }
        }
        return updated
    }

    /** Once the stored changes are written, runs [synchronize] if anything changed since the last call. */
    fun synchronizeChanges(synchronize: () -> Unit) {
        if (!changed) return
        changed = false
        val updates = pendingUpdates.toList()
        pendingUpdates.clear()
        viewModelScope.launch {
            withContext(NonCancellable) {
                updates.forEach { it.join() }
                synchronize()
            }
        }
    }
}
