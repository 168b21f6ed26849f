/*
 * Creates each FavoritesViewModel with the same fetcher and updater this factory was given.
 */
package favorites

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.consent2.DataFetcher
import favourites.ChangeFavouritesUpdater

/** Builds the [FavoritesViewModel] whatever class is asked for. */
class FavoritesViewModelFactory(
    private val dataFetcher: DataFetcher,
    private val changeFavouritesUpdater: ChangeFavouritesUpdater,
) : ViewModelProvider.Factory {

    /**
     * modelClass is never read, and the result is always a FavoritesViewModel cast to T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        FavoritesViewModel(dataFetcher, changeFavouritesUpdater) as T
}
