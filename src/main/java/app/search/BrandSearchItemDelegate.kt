/*
 * Binds brand search results into rows whose click reports the item. A favourite switch appears
 * only for brands whose id can be read from the deeplink and that are not in
 * initialFavouriteBrands. The holder receives brandFavouriteChecker when it is created. Each bind
 * then decorates the row, sets the texts and click, decides on the switch, and shows the thumbnail
 * and active state from hasOffers.
 */
package app.search

import android.view.LayoutInflater
import android.view.ViewGroup
import adapters.AdapterDelegate
import app.binding.BrandItemBinding
import app.search.adapter.SearchItemBrandViewHolder
import brand.BrandDeeplinkChecker
import brand.BrandFavouriteChecker
import com.brarato.brarato.search.results.list.SearchResultsItem
import decoration.ItemDecorator
import favourites.FavouriteBrands
import theme.AppTheme

internal class BrandSearchItemDelegate(
    private val theme: AppTheme,
    private val decorator: ItemDecorator,
    private val initialFavouriteBrands: FavouriteBrands,
    private val brandFavouriteChecker: BrandFavouriteChecker,
    private val brandDeeplinkChecker: BrandDeeplinkChecker,
    private val onSearchItemCellClicked: (item: SearchResultsItem) -> Unit,
    private val onSearchItemBrandFavouriteClicked: (item: SearchResultsItem.BrandItem, isFavourite: Boolean) -> Unit
) : AdapterDelegate<SearchItemBrandViewHolder, SearchResultsItem.BrandItem> {

    override fun createViewHolder(viewGroup: ViewGroup): SearchItemBrandViewHolder =
        SearchItemBrandViewHolder(
            brandFavouriteChecker,
            BrandItemBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        ).apply {
            setTextColor(theme.textColor())
        }

    override fun bindViewHolder(holder: SearchItemBrandViewHolder, position: Int, item: SearchResultsItem.BrandItem) {
        // Decoration runs on every bind with the adapter position, so a recycled row gets the look
        // for its new position.
        decorator.decorate(holder.itemView, position)

        item.subtitle?.let {
            holder.showSubtitle()
            holder.subtitle.setText(it)
        } ?: holder.hideSubtitle()

        holder.title.setText(item.title)
        holder.itemView.setOnClickListener {
            onSearchItemCellClicked(item)
        }
        with(holder) {
            // If no brand id can be extracted from the deeplink, resetFavourite is called and no
            // switch is shown. Brands already in initialFavouriteBrands get resetFavourite
            // instead of a switch.
            brandDeeplinkChecker.extractBrandId(item.deeplink)?.let { brandId ->
                if (initialFavouriteBrands.contains(brandId)) {
                    resetFavourite()
                } else {
                    // The switch callback passes the item on together with the favourite state the
                    // switch reports.
                    showFavouriteSwitch(brandId) {
                        onSearchItemBrandFavouriteClicked(item, it)
                    }
                }
            } ?: resetFavourite()
            // hasOffers drives both calls in opposite senses. For example, an item without offers
            // passes true here and false to setActive.
            setupThumbnailImage(item.imageUrl, theme, item.hasOffers.not())
            setActive(item.hasOffers)
        }
    }
}
