package favorites

import theme.AppTheme
import theme.ThemeDefinition

/**
 * The favourites screen as its presenter drives it: the brand list with a switch per brand, a
 * search field, loading, error and empty states. [viewModel] holds the brands across configuration
 * changes; the hosting activity sets it.
 */
interface FavoritesView {
    var viewModel: FavoritesViewModel

    fun applyTheme(theme: ThemeDefinition)
    fun showLoading()
    fun hideLoading()
    fun showBrands(theme: AppTheme, brands: List<Any>)
    fun showError(t: Throwable?, theme: AppTheme)
    fun showEmptyView()
    fun updateItem(oldItem: Any, newItem: Any)
    fun tintEmptyView(color: Int)
}
