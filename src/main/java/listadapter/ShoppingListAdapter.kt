/*
 * Builds the shopping list's RecyclerView rows on a delegation adapter. The init block registers
 * one delegate per element class, and that order also gives viewTypeOf its numbers. The five entry
 * kinds share one swipeable layout made by entryRow, whose bind wires the checkbox, taps, long
 * press and delete to that kind's ItemActionCallbacks. Headers and the empty row are plain
 * TextViews from textRow, and the search row is an EditText that reports what is typed.
 * CountTextAdapter and SearchCountProvider supply the result count on typed-product rows, and
 * selectedProducts reads the ticked entries back from the current items.
 */
package listadapter

import android.content.Context
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.RecyclerView
import adapters.AdapterDelegate
import adapters.DelegationAdapter
import alvalia.LeafletPageValidityChecker
import app.res.R
import categories.ShoppingListCategoryColorAndIconResolver
import com.brarato.api.model.shoppinglist.item.add.isActive
import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.chauthai.swipereveallayout.ViewBinderHelper
import formatting.PriceFormatter
import formatting.SquareCropTransformationCreator
import javax.inject.Inject
import listelements.ShoppingListCategory
import listelements.ShoppingListEmptyItem
import listelements.ShoppingListImageElement
import listelements.ShoppingListLeaflet
import listelements.ShoppingListPrice
import listelements.ShoppingListProduct
import listelements.ShoppingListProductType
import listelements.ShoppingListSearchHeader
import listelements.ShoppingListSearchState
import listelements.ShoppingListSimpleProduct
import listscreen.BrandImagesHolder
import search.SearchCountProvider
import theme.ThemeDefinition

/** A product row of the shopping list: swipe aside for delete; name, search-result count, badge and bought checkbox. */
class ShoppingListViewHolderItem(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * The layout's root must be a SwipeRevealLayout, or this cast throws when the holder is
     * created.
     */
    val swipeLayout = itemView as SwipeRevealLayout
    /**
     * Each requireViewById throws when the inflated layout lacks that id, so shopping_list_item
     * must carry all seven ids used here.
     */
    val mainView: View = itemView.requireViewById(R.id.shopping_list_item_main)
    val image: ImageView = itemView.requireViewById(R.id.shopping_list_item_image)
    val name: TextView = itemView.requireViewById(R.id.shopping_list_item_name)
    val countText: TextView = itemView.requireViewById(R.id.shopping_list_item_count)
    val countBadge: View = itemView.requireViewById(R.id.shopping_list_item_badge)
    val checkbox: CheckBox = itemView.requireViewById(R.id.shopping_list_item_checkbox)
    val deleteButton: View = itemView.requireViewById(R.id.shopping_list_item_delete)
}

/** Writes the quantities of the list's products; the rows take it as they are made. */
class AmountTextGenerator @Inject constructor()

/** Shows the number of search results for a product: the count, and a badge when [showBadge] and there are some. */
class CountTextAdapter @Inject constructor() {
    fun bindCount(countText: TextView, countBadge: View, count: Int?, showBadge: Boolean) {
        // Null and zero both hide the number. For example, a count of 0 hides it, while 3 shows
        // "3".
        countText.visibility = if (count != null && count > 0) View.VISIBLE else View.GONE
        countText.text = count?.toString().orEmpty()
        // The badge needs both the flag and a positive count. With showBadge false and a count of
        // 5, the number shows without the badge.
        countBadge.visibility = if (showBadge && count != null && count > 0) View.VISIBLE else View.GONE
    }
}

/**
 * The rows of a shopping list: a row per product kind (swipe to delete, tick when bought), category and kind
 * headers, the search row and its header, and the empty row. Each kind reports to its own callbacks.
 */
@Suppress("LongParameterList", "UnusedPrivateProperty")
class ShoppingListAdapter(
    private val context: Context,
    private val expiringChecker: LeafletPageValidityChecker,
    items: List<Any>,
    private val theme: ThemeDefinition,
    private val priceFormatter: PriceFormatter,
    private val amountTextGenerator: AmountTextGenerator,
    private val categoryResolver: ShoppingListCategoryColorAndIconResolver,
    private val productCallbacks: ItemActionCallbacks<ShoppingListProduct>,
    private val pageCallbacks: ItemActionCallbacks<ShoppingListLeaflet>,
    private val categoryCallbacks: ItemActionCallbacks<ShoppingListCategory>,
    private val imageCallbacks: ItemActionCallbacks<ShoppingListImageElement>,
    private val priceCallbacks: ItemActionCallbacks<ShoppingListPrice>,
    private val textCallbacks: ItemActionCallbacks<ShoppingListSimpleProduct>,
    private val searchCallbacks: ItemActionCallbacks<ShoppingListSearchHeader>,
    private val onProductClicked: (Long) -> Unit,
    private val brandImagesHolder: BrandImagesHolder,
    private val searchCountProvider: SearchCountProvider,
    private val countTextAdapter: CountTextAdapter,
    private val squareCropTransformationCreator: SquareCropTransformationCreator,
    private val onSearchStateChanged: (ShoppingListSearchState) -> Unit,
    private val openSearchedItem: (Long) -> Unit,
    private val onSearchResultDeleteClicked: (Long) -> Unit,
    private val onSearchResultSelectAll: () -> Unit,
    private val onSearchResultSelected: (Long, Boolean) -> Unit,
    private val viewBinderHelper: ViewBinderHelper,
) : DelegationAdapter<Any>(items) {

    // Element classes in the order they were registered. A class's index here is its view type
    // number.
    private val itemClasses = mutableListOf<Class<*>>()

    /** Which view type the rows of an element class get. */
    inner class ViewTypes {
        // indexOf returns -1 for a class that was never added.
        fun viewTypeOf(itemClass: Class<*>): Int = itemClasses.indexOf(itemClass)
    }

    // Reordering these add calls changes the index of every class in itemClasses, and so every
    // view type number.
    init {
        add(ShoppingListProduct::class.java, entryRow(productCallbacks, { it.listEntryId }, { it.name }, { it.checked }))
        add(ShoppingListLeaflet::class.java, entryRow(pageCallbacks, { it.listEntryId }, { it.name }, { it.checked }))
        add(ShoppingListImageElement::class.java, entryRow(imageCallbacks, { it.listEntryId }, { it.name }, { it.checked }))
        add(ShoppingListSimpleProduct::class.java, entryRow(textCallbacks, { it.listEntryId }, { it.name }, { it.checked }))
        // Only typed-product rows get a count, and only while their status is active. entryRow has
        // already hidden the count and badge, so an inactive row stays without them.
        add(ShoppingListPrice::class.java, entryRow(priceCallbacks, { it.listEntryId }, { it.name }, { it.checked }) { holder, item ->
            if (isActive(item.status)) countTextAdapter.bindCount(holder.countText, holder.countBadge, searchCountProvider.countFor(item.name), true)
        })
        // A category header reports taps and long presses to categoryCallbacks. The long-click
        // listener returns true so the press is consumed.
        add(ShoppingListCategory::class.java, textRow { view, item: ShoppingListCategory ->
            view.text = item.name
            view.setBackgroundColor(categoryResolver.colorOf(item.categoryId))
            view.setOnClickListener { categoryCallbacks.onOpen(item) }
            view.setOnLongClickListener { categoryCallbacks.onLongClick(item); true }
        })
        // Kind headers take their text from a string resource and set no listeners.
        add(ShoppingListProductType::class.java, textRow { view, item: ShoppingListProductType -> view.setText(item.nameRes) })
        add(ShoppingListSearchHeader::class.java, textRow { view, item: ShoppingListSearchHeader ->
            view.text = item.query
            view.setOnClickListener { searchCallbacks.onOpen(item) }
            // A long press on the search header selects all results through the plain lambda, not
            // through searchCallbacks.
            view.setOnLongClickListener { onSearchResultSelectAll(); true }
        })
        // The search row is an EditText made in code with a hint. It reports each edit as an
        // expanded search state.
        add(ShoppingListSearchState::class.java, object : AdapterDelegate<RecyclerView.ViewHolder, ShoppingListSearchState> {
            override fun createViewHolder(viewGroup: ViewGroup) = object : RecyclerView.ViewHolder(
                EditText(viewGroup.context).apply { setHint(R.string.shopping_list_search_hint) }
            ) {}

            override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int, item: ShoppingListSearchState) {
                // The previous watcher is kept in the view's tag. Removing it first stops rebinds
                // from stacking watchers, and stops the setText below from being reported as
                // typing.
                val input = viewHolder.itemView as EditText
                (input.tag as? TextWatcher)?.let { input.removeTextChangedListener(it) }
                // Text is only replaced when it differs, so binding with the query the user just
                // typed keeps the cursor where it is.
                if (input.text.toString() != item.query) input.setText(item.query)
                // doAfterTextChanged returns the watcher it added, and that watcher is stored for
                // the next bind to remove.
                input.tag = input.doAfterTextChanged { onSearchStateChanged(ShoppingListSearchState(it.toString(), true)) }
            }
        })
        // The empty row ignores its element and shows a fixed string.
        add(ShoppingListEmptyItem::class.java, textRow { view, _: ShoppingListEmptyItem -> view.setText(R.string.shopping_list_empty) })
    }

    // Every call makes a new ViewTypes, but all of them read the same itemClasses list, so they
    // give the same numbers.
    fun viewTypeRegistry() = ViewTypes()

    /** The entries' ids of the rows ticked as bought. */
    fun selectedProducts(): Set<Long> = items.mapNotNull {
        // Only the five entry kinds can be ticked. Headers, the search row and the empty row map
        // to null and drop out, and the Set collapses repeated ids.
        when (it) {
            is ShoppingListProduct -> it.listEntryId.takeIf { _ -> it.checked }
            is ShoppingListLeaflet -> it.listEntryId.takeIf { _ -> it.checked }
            is ShoppingListImageElement -> it.listEntryId.takeIf { _ -> it.checked }
            is ShoppingListSimpleProduct -> it.listEntryId.takeIf { _ -> it.checked }
            is ShoppingListPrice -> it.listEntryId.takeIf { _ -> it.checked }
            else -> null
        }
    }.toSet()

    private fun <T : Any> add(itemClass: Class<T>, delegate: AdapterDelegate<out RecyclerView.ViewHolder, T>) {
        // The class is recorded before the delegate is handed over, so itemClasses indexes and the
        // delegates manager stay in the same order.
        itemClasses += itemClass
        // The unchecked cast drops the out-projection on the holder type, so that the manager
        // accepts the delegate.
        @Suppress("UNCHECKED_CAST")
        delegatesManager.addDelegate(itemClass, delegate as AdapterDelegate<RecyclerView.ViewHolder, T>)
    }

    // Makes the shared delegate for the entry kinds. The lambdas pull the id, name and checked
    // state out of T, and extra runs last so it can change what the common bind set.
    private fun <T> entryRow(
        callbacks: ItemActionCallbacks<T>,
        entryId: (T) -> Long,
        name: (T) -> String,
        checked: (T) -> Boolean,
        extra: (ShoppingListViewHolderItem, T) -> Unit = { _, _ -> },
    ) = object : AdapterDelegate<ShoppingListViewHolderItem, T> {
        override fun createViewHolder(viewGroup: ViewGroup) =
            ShoppingListViewHolderItem(LayoutInflater.from(context).inflate(R.layout.shopping_list_item, viewGroup, false))

        override fun bindViewHolder(viewHolder: ShoppingListViewHolderItem, position: Int, item: T) {
            val id = entryId(item)
            // The swipe helper is keyed by the entry id as text, so a recycled holder takes the
            // open or closed state of the entry it now shows.
            viewBinderHelper.bind(viewHolder.swipeLayout, id.toString())
            viewHolder.name.text = name(item)
            viewHolder.name.setTextColor(theme.appTheme.textColor())
            // Count and badge are reset on every bind because holders are recycled. Only extra
            // turns them back on.
            viewHolder.countText.visibility = View.GONE
            viewHolder.countBadge.visibility = View.GONE
            // The listener is cleared before isChecked is set; otherwise restoring the state would
            // fire onElementSelected on a plain rebind.
            viewHolder.checkbox.setOnCheckedChangeListener(null)
            viewHolder.checkbox.isChecked = checked(item)
            viewHolder.checkbox.setOnCheckedChangeListener { _, isChecked -> callbacks.onElementSelected(item, isChecked) }
            viewHolder.mainView.setOnClickListener { viewHolder.swipeLayout.closeOrRun { callbacks.onOpen(item) } }
            // A tap on the image passes the entry id, not the element, to onProductClicked.
            viewHolder.image.setOnClickListener { onProductClicked(id) }
            viewHolder.mainView.setOnLongClickListener { callbacks.onLongClick(item); true }
            viewHolder.deleteButton.setOnClickListener { callbacks.onDelete(item) }
            extra(viewHolder, item)
        }
    }

    // Plain TextView rows for headers and the empty row. The 16dp padding becomes pixels by
    // display density: at density 2.0 that is 32px at the sides and 16px at top and bottom.
    private fun <T> textRow(bind: (TextView, T) -> Unit) = object : AdapterDelegate<RecyclerView.ViewHolder, T> {
        override fun createViewHolder(viewGroup: ViewGroup) = object : RecyclerView.ViewHolder(
            TextView(viewGroup.context).apply {
                val padding = (16 * resources.displayMetrics.density).toInt()
                setPadding(padding, padding / 2, padding, padding / 2)
                setTextColor(theme.secondaryTextColor)
            }
        ) {}

        // The bind lambda gets the holder's TextView. Listeners it does not set keep whatever the
        // holder's last bind gave them.
        override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int, item: T) = bind(viewHolder.itemView as TextView, item)
    }
}
