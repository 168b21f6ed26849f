/*
 * Builds the favourites list adapter by registering one view delegate per item class. Prompt, text
 * and two kinds of shop rows are routed by the item's runtime class. Both shop delegates share one
 * decorator built on a two-color background gradient, so their rows get their colors from a single
 * scheme. The adapter starts with an empty list.
 */
package app.favourites.section

import androidx.compose.runtime.State
import app.talnoza.TelvaVoFromFavouritesPromptState
import com.brarato.brarato2.fragments.dialogs.telvavo.model.NewLeafletModel
import decoration.DecoratorDelegate
import decoration.GradientDecorator
import decoration.ItemDecorator
import adapters.DelegationAdapter
import feeditems.TextItemDelegate
import mainfeed.FavouritesPromptItem
import mainfeed.ShopInSection
import mainfeed.ShopSectionDecoration
import mainfeed.ShopSectionItem
import mainfeed.TextItem
import theme.ThemeDefinition

class ShopListAdapter(
    themeDefinition: ThemeDefinition,
    onShopClicked: (Long) -> Unit,
    onAddFavouritesButtonClick: () -> Unit,
    favouritesPromptState: State<TelvaVoFromFavouritesPromptState>,
    onTelvaVoFromFavouritesPromptClick: (List<NewLeafletModel>) -> Unit
) : DelegationAdapter<Any>(mutableListOf()) {

    /**
     * The gradient is exposed so other code can reuse the same row colors.
     */
    val itemColors: ItemDecorator

    init {
        val appTheme = themeDefinition.appTheme
        itemColors = GradientDecorator(appTheme.primaryBackgroundColor(), appTheme.secondaryBackgroundColor())
        // Shop rows of both kinds decorate through this one instance, which is handed the
        // delegates manager and ShopSectionDecoration.
        val decorator = DecoratorDelegate(itemColors, delegatesManager, ShopSectionDecoration::class.java)
        val favouritesPromptDelegate = FavouritesPromptAdapter(
            themeDefinition,
            favouritesPromptState,
            onTelvaVoFromFavouritesPromptClick,
            onAddFavouritesButtonClick
        )
        // ShopInSection items are drawn by ShopViewBinder, and ShopSectionItem items by
        // ShopInSectionAdapterDelegate.
        val shopItemDelegate = ShopViewBinder(appTheme, themeDefinition.badgeManager, decorator, onShopClicked)
        val shopSectionDelegate = ShopInSectionAdapterDelegate(appTheme, decorator, onShopClicked)
        val textItemDelegate = TextItemDelegate(appTheme)

        delegatesManager.apply {
            addDelegate(FavouritesPromptItem::class.java, favouritesPromptDelegate)
            addDelegate(TextItem::class.java, textItemDelegate)
            addDelegate(ShopInSection::class.java, shopItemDelegate)
            addDelegate(ShopSectionItem::class.java, shopSectionDelegate)
        }
    }
}
