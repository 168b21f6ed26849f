package favorites

import android.os.Bundle
import app.crashreporting.reportException
import brandmodel.FavouriteShop
import com.brarato.brarato2.favorites.FavouriteBrandsSyncScheduler
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import mvp.BasePresenter
import theme.ThemeDefinition

/**
 * Drives the favourites screen: themes it, shows the brands of the view's [FavoritesViewModel]
 * (loading, error with retry, empty search result), stores each switch change and, when the
 * screen is left, has the changed favourites synchronized with the server.
 */
class FavoritesPresenter(
    private val themeDefinition: ThemeDefinition,
    private val syncScheduler: FavouriteBrandsSyncScheduler,
) : BasePresenter<FavoritesView> {

    private val scope = MainScope()
    private var view: FavoritesView? = null
    private var loading: Job? = null

    override fun onCreate(savedInstanceState: Bundle) = Unit

    override fun attach(view: FavoritesView) {
        this.view = view
        view.applyTheme(themeDefinition)
        view.tintEmptyView(themeDefinition.listTheme().textColor())
        load()
    }

    private fun load() {
        val view = view ?: return
        loading?.cancel()
        view.showLoading()
        loading = scope.launch {
            val brands = try {
                view.viewModel.getBrands()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                reportException(e)
                view.hideLoading()
                view.showError(e, themeDefinition.listTheme())
                return@launch
            }
            view.hideLoading()
            show(brands)
        }
    }

    private fun show(brands: List<FavouriteShop>) {
        val view = view ?: return
        view.showBrands(themeDefinition.listTheme(), brands)
        if (brands.isEmpty()) view.showEmptyView()
    }

    fun retry() = load()

    fun search(query: String) {
        view?.viewModel?.search(query)?.let(::show)
    }

    fun onBrandCheckboxClicked(brand: FavouriteShop, isFavourite: Boolean) {
        val view = view ?: return
        view.updateItem(brand, view.viewModel.setFavourite(brand, isFavourite))
    }

    /** Leaving the screen sends the changed favourites to the server. */
    fun onPause() {
        view?.viewModel?.synchronizeChanges(syncScheduler::schedule)
    }

    override fun onSaveInstanceState(outState: Bundle) = Unit

    override fun onDestroy() {
        scope.cancel()
        view = null
    }
}
