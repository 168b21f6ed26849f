/*
 * Carries the flatten shop id list and the initially selected ids to the presenter.
 */
package shopfilter.similar

data class ShopFilterChooserForSimilarProductsInitData(
    val shopIdsFlattenList: List<Long>,
    val selectedShopsIds: List<Long>,
)
