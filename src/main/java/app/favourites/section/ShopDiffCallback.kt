package app.favourites.section

import androidx.recyclerview.widget.DiffUtil
import promo.ThemedItem

internal object ShopDiffCallback : DiffUtil.ItemCallback<ThemedItem>() {
    override fun areContentsTheSame(oldItem: ThemedItem, newItem: ThemedItem): Boolean = false
    /**
     * areItemsTheSame treats two items as matching whenever their ids are equal, whatever else differs.
     */
    override fun areItemsTheSame(oldItem: ThemedItem, newItem: ThemedItem): Boolean = oldItem.id == newItem.id
}
