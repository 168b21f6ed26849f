/*
 * Binds leaflet pages that carry availability dates. Each bind decorates the row by position,
 * routes clicks to onSearchItemCellClicked, and fills the leaflet and brand view, superscription
 * and title. bindDateStatus then asks the resolver for an OfferValidity from the two dates, sets
 * it on the holder, and shows a badge only for the last-24-hours case.
 */
package app.search

import android.view.LayoutInflater
import android.view.ViewGroup
import adapters.AdapterDelegate
import app.binding.StatusItemBinding
import app.leaflet.impressions.LeafletStatusResolver
import app.search.adapter.SearchItemLeafletPageWithStatusViewHolder
import app.search.data.OfferValidity
import com.brarato.brarato.search.results.list.SearchResultsItem
import decoration.ItemDecorator
import java.util.Date
import theme.ThemeDefinition

class SearchResultStatusDelegate(
    private val theme: ThemeDefinition,
    private val decorator: ItemDecorator,
    private val onSearchItemCellClicked: (item: SearchResultsItem) -> Unit,
    private val searchResultStatusProvider: LeafletStatusResolver
) : AdapterDelegate<SearchItemLeafletPageWithStatusViewHolder, SearchResultsItem.LeafletPageWithStatusItem> {

    override fun createViewHolder(viewGroup: ViewGroup): SearchItemLeafletPageWithStatusViewHolder {
        val binding = StatusItemBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        return SearchItemLeafletPageWithStatusViewHolder(theme, binding)
    }

    override fun bindViewHolder(holder: SearchItemLeafletPageWithStatusViewHolder, position: Int, item: SearchResultsItem.LeafletPageWithStatusItem) {
        decorator.decorate(holder.itemView, position)

        holder.itemView.setOnClickListener {
            onSearchItemCellClicked(item)
        }
        holder.setupLeafletWithBrandView(item)
        holder.setSuperscription(item.superscription)
        holder.setTitle(item.title)
        bindDateStatus(holder, item.availabilityStartDate, item.availabilityEndDate)
    }

    /**
     * Runs on every bind, so the status reflects the time of binding rather than the time the item
     * was created.
     */
    private fun bindDateStatus(viewHolder: SearchItemLeafletPageWithStatusViewHolder, availabilityStartDate: Date, availabilityEndDate: Date) {
        val status = searchResultStatusProvider.resolveStatus(availabilityStartDate, availabilityEndDate)
        viewHolder.setStatus(status)
        // The badge is set both ways because holders are recycled. Only LAST_24H shows it and any
        // other status hides it, so a row reused from a last-24h leaflet loses its badge.
        if (status == OfferValidity.LAST_24H) {
            viewHolder.showBadge()
        } else {
            viewHolder.hideBadge()
        }
    }
}
