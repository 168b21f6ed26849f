package app.favourites.section

import androidx.recyclerview.widget.DiffUtil
import shops.ShopListItem

internal object ShopDiffCallback : DiffUtil.ItemCallback<ShopListItem>() {
    override fun a(oldItem: ShopListItem, newItem: ShopListItem): Boolean = false
    /**
     * b treats two items as matching whenever their ids are equal, whatever else differs.
     */
    override fun b(oldItem: ShopListItem, newItem: ShopListItem): Boolean = oldItem.id == newItem.id
}
