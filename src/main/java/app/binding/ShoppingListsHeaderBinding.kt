/*
 * Inflates the shopping lists card and resolves its views into fields. These are the recently used
 * list's image, name and products-to-buy text, the recycler for the other lists, and the card's
 * remaining controls. All lookups run in declaration order during construction, so an absent id
 * throws before the binding is returned.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.res.R

/** The main screen's shopping lists card (layout shopping_lists_header): the last used list over the others. */
class ShoppingListsHeaderBinding private constructor(val root: View) {
    val recentlyUsedShoppingListImage: ImageView = root.requireViewById(R.id.recently_used_shopping_list_image)
    val recentlyUsedShoppingListName: TextView = root.requireViewById(R.id.recently_used_shopping_list_name)
    val productsToBuy: TextView = root.requireViewById(R.id.shopping_lists_products_to_buy)
    val othersShoppingListsRecycler: RecyclerView = root.requireViewById(R.id.others_shopping_lists_recycler)
    val divider: View = root.requireViewById(R.id.shopping_lists_divider)
    val shoppingListsLayout: ConstraintLayout = root.requireViewById(R.id.shopping_lists_layout)
    val createNewList: TextView = root.requireViewById(R.id.shopping_lists_create_new_list)
    val dropdownIcon: ImageView = root.requireViewById(R.id.shopping_lists_dropdown_icon)
    val itemClickableArea: View = root.requireViewById(R.id.shopping_lists_item_clickable_area)

    companion object {
        // The attach flag goes straight to the inflater, and the inflater's return value becomes
        // the binding's root. This differs from the files that inflate detached and call addView
        // themselves.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ShoppingListsHeaderBinding(inflater.inflate(R.layout.shopping_lists_header, parent, attachToParent))
    }
}
