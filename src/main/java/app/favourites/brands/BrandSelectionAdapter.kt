/*
 * Routes a mixed list through a delegation adapter: FavouriteShop entries go to the brand row
 * delegate and TextItem entries to the text row delegate, chosen by each item's class.
 */
package app.favourites.brands

import adapters.DelegationAdapter
import android.content.Context
import brandmodel.FavouriteShop
import feeditems.TextItemDelegate
import mainfeed.TextItem
import theme.AppTheme

class BrandSelectionAdapter(
    context: Context,
    theme: AppTheme,
    items: List<Any>,
    listener: BrandSelectionDelegate.FavouriteChangeListener,
) : DelegationAdapter<Any>(items) {

    init {
        val delegate = BrandSelectionDelegate(context, theme, listener)
        delegatesManager.addDelegate(FavouriteShop::class.java, delegate)
        delegatesManager.addDelegate(TextItem::class.java, TextItemDelegate(theme))
    }
}
