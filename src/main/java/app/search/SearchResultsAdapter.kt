/*
 * Builds the search results adapter by registering one delegate per SearchResultsItem subtype with
 * the delegatesManager of DelegationAdapter, which dispatches on the item's class. The same
 * onSearchItemCellClicked callback goes to every delegate given a click callback. One
 * GradientDecorator, built from the theme's item gradient, is shared by the brand, leaflet page,
 * offer and leaflet-with-status delegates. Section header and recommended delegates get no
 * decorator.
 */
package app.search

import adapters.DelegationAdapter
import app.leaflet.impressions.LeafletStatusResolver
import brand.BrandDeeplinkChecker
import brand.BrandFavouriteChecker
import com.brarato.brarato.search.results.list.SearchResultsItem
import decoration.GradientDecorator
import decoration.ItemDecorator
import favourites.FavouriteBrands
import theme.BadgeTheme
import theme.ThemeDefinition

internal class SearchResultsAdapter(
    items: List<SearchResultsItem>,
    theme: ThemeDefinition,
    initialFavouriteBrands: FavouriteBrands,
    brandFavouriteChecker: BrandFavouriteChecker,
    brandDeeplinkChecker: BrandDeeplinkChecker,
    onSearchItemCellClicked: (item: SearchResultsItem) -> Unit,
    onSearchItemLeafletPageDisplayed: (item: SearchResultsItem.LeafletPageItem) -> Unit,
    onSearchItemBrandFavouriteClicked: (item: SearchResultsItem.BrandItem, isFavourite: Boolean) -> Unit,
    searchResultStatusProvider: LeafletStatusResolver
) : DelegationAdapter<SearchResultsItem>(items) {

    /**
     * This must be declared above the init block: Kotlin runs property initialisers and init
     * blocks in declaration order, and init passes decorator to four delegates.
     */
    private val decorator: ItemDecorator = GradientDecorator(
        intArrayOf(
            theme.itemGradient.startColor,
            theme.itemGradient.endColor
        )
    )

    init {
        // delegatesManager is set by DelegationAdapter before init runs.
        delegatesManager.apply {
            // Section headers get only the list theme and no callbacks from here.
            addDelegate(
                SearchResultsItem.SectionHeaderItem::class.java,
                SearchResultDelegate(theme.listTheme())
            )
            addDelegate(
                SearchResultsItem.BrandItem::class.java,
                BrandSearchItemDelegate(
                    theme.listTheme(),
                    decorator,
                    initialFavouriteBrands,
                    brandFavouriteChecker,
                    brandDeeplinkChecker,
                    onSearchItemCellClicked,
                    onSearchItemBrandFavouriteClicked
                )
            )
            addDelegate(
                SearchResultsItem.LeafletPageItem::class.java,
                LeafletPageDelegate(
                    theme.listTheme(),
                    decorator,
                    onSearchItemCellClicked,
                    onSearchItemLeafletPageDisplayed
                )
            )
            // Every recommended item uses the badge theme for the newest type, read once when the
            // adapter is built.
            val badgeTheme: BadgeTheme = theme.badges.badgeThemeForNewestType
            addDelegate(
                SearchResultsItem.RecommendedItem::class.java,
                BadgeSearchItemDelegate(
                    theme.listTheme(),
                    badgeTheme,
                    onSearchItemCellClicked
                )
            )
            // The offer and status delegates take the full ThemeDefinition and share one
            // LeafletStatusResolver, so both row types resolve validity the same way.
            addDelegate(
                SearchResultsItem.OfferItem::class.java,
                PriceSearchItemDelegate(
                    theme,
                    decorator,
                    onSearchItemCellClicked,
                    searchResultStatusProvider
                )
            )
            addDelegate(
                SearchResultsItem.LeafletPageWithStatusItem::class.java,
                SearchResultStatusDelegate(
                    theme,
                    decorator,
                    onSearchItemCellClicked,
                    searchResultStatusProvider
                )
            )
        }
    }
}
