/*
 * Renders recommended search results as badge rows. createViewHolder inflates the row and applies
 * the list text colour once per holder. bindViewHolder then fills the title, the optional subtitle
 * and price, the add button and the badge colours on every bind. Which view reports a click
 * depends on whether the add button is shown: either the button or the whole row passes the item
 * to onSearchItemCellClicked.
 */
package app.search

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import adapters.AdapterDelegate
import app.binding.BadgeItemBinding
import extensions.hide
import viewextensions.setVisible
import app.search.adapter.SearchItemRecommendedViewHolder
import com.brarato.brarato.search.results.list.SearchResultsItem
import formatting.PriceFormatter
import theme.AppTheme
import theme.BadgeTheme

internal class BadgeSearchItemDelegate(
    private val theme: AppTheme,
    private val badgeTheme: BadgeTheme,
    private val onSearchItemCellClicked: (item: SearchResultsItem) -> Unit
) : AdapterDelegate<SearchItemRecommendedViewHolder, SearchResultsItem.RecommendedItem> {

    private val textFormatter = PriceFormatter()

    override fun createViewHolder(viewGroup: ViewGroup): SearchItemRecommendedViewHolder =
        SearchItemRecommendedViewHolder(
            BadgeItemBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        ).apply {
            setTextColor(theme.textColor())
        }

    override fun bindViewHolder(holder: SearchItemRecommendedViewHolder, position: Int, item: SearchResultsItem.RecommendedItem) {
        holder.title.setText(item.title)

        item.subtitle?.let {
            holder.showSubtitle()
            holder.subtitle.setText(it)
        } ?: holder.hideSubtitle()

        // A null price hides the price view. A non-null price makes it visible again, because a
        // reused holder keeps the visibility it had for an earlier item.
        item.price?.let {
            holder.price.setVisible(true)
            holder.price.setText(textFormatter.format(it, PRICE_DECIMALS_SCALE, true))
        } ?: holder.price.hide()
        holder.addButton.setVisible(item.isButtonVisible)
        // When the button is visible, the row listener is cleared first. Otherwise a listener left
        // by an earlier bind of a buttonless item on this reused holder would still fire on the
        // row.
        if (item.isButtonVisible) {
            holder.itemView.setOnClickListener(null)
            holder.addButton.setOnClickListener { onSearchItemCellClicked(item) }
        } else {
            holder.itemView.setOnClickListener { onSearchItemCellClicked(item) }
        }
        holder.recommended.setBackgroundTintList(ColorStateList.valueOf(badgeTheme.backgroundColor))
        holder.recommended.setTextColor(badgeTheme.textColor)

        holder.setupThumbnailImage(item.imageUrl, theme)
    }

    companion object {
        private const val PRICE_DECIMALS_SCALE = 0.7f
    }
}
