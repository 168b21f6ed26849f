/*
 * Inflates the shopping list screen from its FrameLayout root and resolves every view it needs as
 * fields at construction, including several ComposeView hosts. Two small nested classes wrap
 * sub-parts. One holds the recycler, and the other holds the not-exists layout and looks up its
 * button under that layout's root. If any id is missing, construction throws at the first missing
 * one in declaration order.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.res.R
import com.google.android.material.button.MaterialButton

/** The shopping list screen (layout activity_shopping_list): the list area's views, its buttons and the Compose hosts of its menus and tutorials. */
class ShoppingListViewHolderBinding private constructor(val root: FrameLayout) {
    /**
     * This is a getter rather than a stored field, so content is always the same object as root.
     */
    val content: FrameLayout get() = root
    val errorLayout: ErrorViewBinding = ErrorViewBinding.bind(root.requireViewById(R.id.shopping_list_error_view))
    /**
     * The recycler is wrapped without further lookups. The not-exists layout's button is resolved
     * only under that layout's own root.
     */
    val recyclerLayout = RecyclerLayout(root.requireViewById(R.id.shopping_list_recycler))
    val shoppingListNotExistsLayout = NotExistsLayout(root.requireViewById(R.id.shopping_list_not_exists_layout))
    val buttonAddProduct: View = root.requireViewById(R.id.shopping_list_add_product_button)
    val closeButton: View = root.requireViewById(R.id.shopping_list_close_button)
    val backButton: View = root.requireViewById(R.id.shopping_list_back_button)
    val fullscreenProgressContainer: View = root.requireViewById(R.id.shopping_list_fullscreen_progress)
    val circleProgressView: View = root.requireViewById(R.id.shopping_list_circle_progress)
    val dummyViewToHideCircleProgress: View = root.requireViewById(R.id.shopping_list_dummy_view)
    /**
     * Each of these ComposeView hosts is bound by id only. Their content is not set in this class.
     */
    val menuMoreOptionsView: ComposeView = root.requireViewById(R.id.shopping_list_menu_more)
    val categoriesTutorial: ComposeView = root.requireViewById(R.id.shopping_list_categories_tutorial)
    val itemMarkTutorial: ComposeView = root.requireViewById(R.id.shopping_list_item_mark_tutorial)
    val sortTypeTutorial: ComposeView = root.requireViewById(R.id.shopping_list_sort_type_tutorial)
    val swipeTutorial: ComposeView = root.requireViewById(R.id.shopping_list_swipe_tutorial)
    val shoppingListSortMenu: ComposeView = root.requireViewById(R.id.shopping_list_sort_menu)
    val shoppingListPickerTutorial: ComposeView = root.requireViewById(R.id.shopping_list_picker_tutorial)

    class RecyclerLayout(val recycler: RecyclerView)

    class NotExistsLayout(val root: View) {
        val shoppingListNotExistsButton: MaterialButton = root.requireViewById(R.id.shopping_list_not_exists_button)
    }

    companion object {
        /**
         * With a null parent, nothing is attached and the root's layout attributes are ignored.
         * The cast throws if the layout's root is not a FrameLayout.
         */
        fun inflate(inflater: LayoutInflater) =
            ShoppingListViewHolderBinding(inflater.inflate(R.layout.activity_shopping_list, null, false) as FrameLayout)
    }
}
