/*
 * Gives the shopping list screen small view helpers. EmptyStateViewHolder and SummaryViewHolder
 * build their views in code, add them to the same binding root and start hidden, so they appear
 * only through their show methods. The divider decoration registers itself on the RecyclerView
 * when it is built. The menu wrapper numbers its more-menu entries by list position and maps a
 * chosen item back by that number.
 */
package listscreen

import android.app.Activity
import android.graphics.Canvas
import android.graphics.Paint
import android.view.Menu
import android.view.View
import android.widget.TextView
import androidx.collection.LongSparseArray
import androidx.recyclerview.widget.RecyclerView
import app.binding.ShoppingListViewHolderBinding
import app.contextmenu.ContextMenuEntry.ContextMenuItem
import app.res.R
import com.brarato.api.model.common.Image
import menu.ShoppingListOptions.ShoppingListMenuItem
import theme.ThemeDefinition

/** The brands' images the list's rows show, by brand id; replaced whenever the screen learns them. */
class BrandImagesHolder {
    /**
     * Starts empty; only setImages can swap it, and it keeps the passed map itself rather than a
     * copy.
     */
    var images: LongSparseArray<Image> = LongSparseArray()
        private set

    fun setImages(brandIdToImages: LongSparseArray<Image>) {
        images = brandIdToImages
    }
}

/** The message shown over the list area when the list is empty or a search finds nothing. */
class EmptyStateViewHolder(binding: ShoppingListViewHolderBinding, theme: ThemeDefinition) {
    private val message = TextView(binding.root.context).apply {
        setTextColor(theme.appTheme.textColor())
        textAlignment = View.TEXT_ALIGNMENT_CENTER
        visibility = View.GONE
        // Added to the binding root at construction, so the root must be a ViewGroup; it stays
        // hidden until show or showNoResults is called.
        binding.root.addView(this)
    }

    fun show() = showText(R.string.shopping_list_empty)

    fun showNoResults() = showText(R.string.shopping_list_no_results)

    fun hide() {
        message.visibility = View.GONE
    }

    private fun showText(textRes: Int) {
        message.setText(textRes)
        message.visibility = View.VISIBLE
    }
}

/** Made with the screen that lists the user's shopping lists and creates new ones. */
class ShoppingListCreationHelper(val activity: Activity)

/** Draws a divider under each row of the list, except under rows of the skipped view types. */
class ShoppingListDecorationAppender(recyclerView: RecyclerView, theme: ThemeDefinition) : RecyclerView.ItemDecoration() {
    private val paint = Paint().apply { color = theme.divider }
    private var skippedViewTypes: Set<Int> = emptySet()

    init {
        // Registering here means constructing the object is enough to make the dividers appear.
        recyclerView.addItemDecoration(this)
    }

    fun setSkippedViewTypes(viewTypes: Set<Int>) {
        skippedViewTypes = viewTypes
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val holder = parent.getChildViewHolder(child)
            // Rows whose view type is in the skipped set get no divider; with {2}, for example,
            // every type-2 row is drawn without a line.
            if (holder.itemViewType in skippedViewTypes) continue
            // Drawn in onDraw, before the item views, along the child's bottom edge from its left
            // to its right bound.
            val bottom = child.bottom.toFloat()
            canvas.drawLine(child.left.toFloat(), bottom, child.right.toFloat(), bottom, paint)
        }
    }
}

/** The toolbar menu of the screen: share and members actions, remove/leave, and the items of the "more" menu. */
class ShoppingListMenuHolder(private val activity: Activity, private val menu: Menu) {
    /**
     * The order of this list fixes the ids that menuItems hands out: MarkAllBought is 0 and Rename
     * is 3.
     */
    private val moreItems = listOf(
        ShoppingListMenuItem.MarkAllBought to R.string.shopping_list_mark_all_bought,
        ShoppingListMenuItem.UnmarkAll to R.string.shopping_list_unmark_all,
        ShoppingListMenuItem.RemoveBought to R.string.shopping_list_remove_bought,
        ShoppingListMenuItem.Rename to R.string.shopping_list_rename,
    )

    fun menuItems(): List<ContextMenuItem> = moreItems.mapIndexed { index, (_, title) -> ContextMenuItem(index, activity.getString(title)) }

    /**
     * Looks the entry up using the id as an index; an id outside 0 to 3 throws
     * IndexOutOfBoundsException.
     */
    fun menuItemOf(item: ContextMenuItem): ShoppingListMenuItem = moreItems[item.id].first

    fun setShareVisible(visible: Boolean) {
        // findItem returns null when the menu lacks the item, and then nothing is changed.
        menu.findItem(R.id.action_share)?.isVisible = visible
    }

    fun setMembersVisible(visible: Boolean) {
        menu.findItem(R.id.action_members)?.isVisible = visible
    }

    fun hideActions() {
        setShareVisible(false)
        setMembersVisible(false)
    }

    fun showLeaveOption() {
        // Leave and remove share one menu item; only its title changes between them.
        menu.findItem(R.id.action_remove_or_leave)?.setTitle(R.string.shopping_list_leave)
    }

    fun showRemoveOption() {
        menu.findItem(R.id.action_remove_or_leave)?.setTitle(R.string.shopping_list_remove)
    }
}

/** The summary line under the list: the number of products still to buy and their total price. */
class SummaryViewHolder(binding: ShoppingListViewHolderBinding, theme: ThemeDefinition) {
    private val productsCount = TextView(binding.root.context)
    private val totalPrice = TextView(binding.root.context)
    private val container = android.widget.LinearLayout(binding.root.context).apply {
        orientation = android.widget.LinearLayout.VERTICAL
        setBackgroundColor(theme.secondaryBackground)
        listOf(productsCount, totalPrice).forEach { it.setTextColor(theme.appTheme.textColor()); addView(it) }
        visibility = View.GONE
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, only as tall as its lines, and
        // pinned to the top.
        binding.root.addView(this, android.widget.FrameLayout.LayoutParams(-1, -2, android.view.Gravity.TOP))
    }

    fun productsCountText(): TextView = productsCount

    fun totalPriceText(): TextView = totalPrice

    fun showProductsCount() = showLine(productsCount)

    fun showTotalPrice() = showLine(totalPrice)

    fun showPriceUnavailable() {
        totalPrice.setText(R.string.shopping_list_price_unavailable)
        showLine(totalPrice)
    }

    fun hideTotalPrice() {
        totalPrice.visibility = View.GONE
    }

    fun hideProductsCount() {
        productsCount.visibility = View.GONE
    }

    fun hide() {
        container.visibility = View.GONE
    }

    /**
     * Showing a line also shows the container, but hiding a line never hides it; hide() leaves
     * each line's visibility as it was.
     */
    private fun showLine(line: TextView) {
        line.visibility = View.VISIBLE
        container.visibility = View.VISIBLE
    }
}
