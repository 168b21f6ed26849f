/*
 * Binds leaflet page search results and also reports when a row is displayed, through the
 * DisplayAwareDelegate interface. bindViewHolder decorates by position, sets the leaflet and brand
 * view, the title and the optional subtitle, and routes row clicks to onSearchItemCellClicked.
 * onItemDisplayed is called separately from binding and only forwards the item to
 * onSearchItemLeafletPageDisplayed.
 */
package app.search

import android.view.LayoutInflater
import android.view.ViewGroup
import adapters.AdapterDelegate
import adapters.DisplayAwareDelegate
import app.binding.LeafletItemBinding
import app.search.adapter.SearchItemLeafletPageViewHolder
import com.brarato.brarato.search.results.list.SearchResultsItem
import decoration.ItemDecorator
import theme.AppTheme

internal class LeafletPageDelegate(
    private val listTheme: AppTheme,
    private val decorator: ItemDecorator,
    private val onSearchItemCellClicked: (item: SearchResultsItem) -> Unit,
    private val onSearchItemLeafletPageDisplayed: (item: SearchResultsItem.LeafletPageItem) -> Unit
) : AdapterDelegate<SearchItemLeafletPageViewHolder, SearchResultsItem.LeafletPageItem>,
    DisplayAwareDelegate<SearchItemLeafletPageViewHolder, SearchResultsItem.LeafletPageItem> {

    override fun createViewHolder(viewGroup: ViewGroup): SearchItemLeafletPageViewHolder =
        SearchItemLeafletPageViewHolder(
            LeafletItemBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        ).apply {
            setTextColor(listTheme.textColor())
        }

    /**
     * Holder and position are ignored, and nothing here filters repeats, so every call reports the
     * item again.
     */
    override fun onItemDisplayed(viewHolder: SearchItemLeafletPageViewHolder, position: Int, item: SearchResultsItem.LeafletPageItem) {
        onSearchItemLeafletPageDisplayed(item)
    }

    override fun bindViewHolder(viewHolder: SearchItemLeafletPageViewHolder, position: Int, item: SearchResultsItem.LeafletPageItem) {
        decorator.decorate(viewHolder.itemView, position)
        viewHolder.setLeafletWithBrand(item)

        // A null subtitle hides the view, so a reused holder does not keep showing the previous
        // item's subtitle.
        item.subtitle?.let {
            viewHolder.showSubtitle()
            viewHolder.subtitle.setText(it)
        } ?: viewHolder.hideSubtitle()

        viewHolder.title.setText(item.title)
        viewHolder.itemView.setOnClickListener {
            onSearchItemCellClicked(item)
        }
    }
}
