/*
 * Inflates and binds section header rows in the search results list. The header colour comes from
 * the list theme and is set once when each holder is created, so binding only updates the text,
 * and a theme change needs new holders.
 */
package app.search

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.SearchSectionHeaderBinding
import app.search.adapter.SectionHeaderViewHolder
import com.brarato.brarato.search.results.list.SearchResultsItem
import adapters.AdapterDelegate
import theme.AppTheme

internal class SearchResultDelegate(private val listTheme: AppTheme) :
    AdapterDelegate<SectionHeaderViewHolder, SearchResultsItem.SectionHeaderItem> {

    override fun createViewHolder(viewGroup: ViewGroup): SectionHeaderViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        val binding = SearchSectionHeaderBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        return SectionHeaderViewHolder(binding).also {
            it.setSectionHeaderColor(listTheme.textColor())
        }
    }

    override fun bindViewHolder(
        viewHolder: SectionHeaderViewHolder,
        position: Int,
        item: SearchResultsItem.SectionHeaderItem,
    ) {
        // Only the title changes between items, because the colour was already applied in
        // createViewHolder.
        viewHolder.setSectionHeaderText(item.title)
    }
}
