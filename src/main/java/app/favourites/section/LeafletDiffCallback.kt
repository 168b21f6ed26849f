/*
 * Tells list diffing how to match entries across an old and a new mixed list of text, prompt and
 * shop items. Items match on identity first, by id or shop id, and then on full equality for
 * content changes.
 */
package app.favourites.section

import diff.BaseDiffCallback
import mainfeed.FavouritesPromptItem
import mainfeed.ShopInSection
import mainfeed.ShopSectionItem
import mainfeed.TextItem

class LeafletDiffCallback(
    private val oldItems: List<Any>,
    private val newItems: List<Any>
) : BaseDiffCallback<Any>(oldItems, newItems) {

    override fun areItemsTheSame(oldPosition: Int, newPosition: Int): Boolean {
        val oldItem = oldItems[oldPosition]
        val newItem = newItems[newPosition]
        return when {
            oldItem is TextItem && newItem is TextItem -> oldItem.id == newItem.id
            // Any two prompt items count as the same entry, so a prompt is updated in place rather
            // than removed and re-added.
            oldItem is FavouritesPromptItem && newItem is FavouritesPromptItem -> true
            oldItem is ShopInSection && newItem is ShopInSection -> oldItem.shop.id == newItem.shop.id
            oldItem is ShopSectionItem && newItem is ShopSectionItem -> oldItem.shop.id == newItem.shop.id
            else -> false
        }
    }

    override fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean {
        val oldItem = oldItems[oldPosition]
        val newItem = newItems[newPosition]
        return when {
            // Content checks use each type's equals, so any changed field triggers a rebind.
            oldItem is TextItem && newItem is TextItem -> oldItem == newItem
            oldItem is FavouritesPromptItem && newItem is FavouritesPromptItem -> oldItem == newItem
            oldItem is ShopInSection && newItem is ShopInSection -> oldItem == newItem
            oldItem is ShopSectionItem && newItem is ShopSectionItem -> oldItem == newItem
            else -> false
        }
    }
}
