/*
 * Binds offer search results into rows whose holder gets the theme when it is created. Each bind
 * decorates the row by position and wires the click to onSearchItemCellClicked. It then sets the
 * offer image with the brand logo, the superscription and the title. A validity status is resolved
 * anew on every bind from the offer's start and end dates, and the formatted price is set last.
 */
package app.search

import android.view.LayoutInflater
import android.view.ViewGroup
import adapters.AdapterDelegate
import app.binding.ComposeRowBinding2
import app.leaflet.impressions.LeafletStatusResolver
import app.search.adapter.ItemOfferViewHolder
import com.brarato.brarato.search.results.list.SearchResultsItem
import decoration.ItemDecorator
import formatting.PriceFormatter
import theme.ThemeDefinition

internal class PriceSearchItemDelegate(
    private val theme: ThemeDefinition,
    private val decorator: ItemDecorator,
    private val onSearchItemCellClicked: (item: SearchResultsItem) -> Unit,
    private val searchResultStatusProvider: LeafletStatusResolver
) : AdapterDelegate<ItemOfferViewHolder, SearchResultsItem.OfferItem> {

    private val textFormatter = PriceFormatter()

    override fun createViewHolder(viewGroup: ViewGroup): ItemOfferViewHolder {
        val binding = ComposeRowBinding2.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        return ItemOfferViewHolder(theme, binding)
    }

    override fun bindViewHolder(holder: ItemOfferViewHolder, position: Int, item: SearchResultsItem.OfferItem) {
        decorator.decorate(holder.itemView, position)

        holder.itemView.setOnClickListener {
            onSearchItemCellClicked(item)
        }

        holder.setupImageWithBrandView(item.offer.imageUrl, item.brandLogoUrl)
        holder.setSuperscription(item.superscription)
        holder.setTitle(item.title)
        // The status is computed at bind time, so a row bound again later can show a different
        // status for the same dates.
        val status = searchResultStatusProvider.resolveStatus(item.offer.startDate, item.offer.endDate)
        holder.bind(status)

        // A null price still calls setPrice, with null, rather than skipping the call. The holder
        // therefore decides what a missing price looks like and cannot keep an old price.
        holder.setPrice(item.offer.price?.let { textFormatter.format(it, PRICE_DECIMALS_SCALE, true) })
    }

    companion object {
        const val SPACING = 8
        private const val PRICE_DECIMALS_SCALE = 0.7f
    }
}
