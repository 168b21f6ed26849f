/*
 * Edits one stored product row. The init block picks the table, name column and fallback-name SQL
 * for the product type. attach then reads the row and the categories on ioDispatcher, and save
 * writes the row and queues a sync action in one background block. The screen's state lives in
 * plain fields that the change callbacks overwrite and onSaveInstanceState puts in the bundle.
 * onCreate has to run before the load finishes for restored values to win over the row's.
 * onDestroy clears the view and cancels the scope, so results still pending are never shown.
 */
package app.shoppinglist.product

import com.brarato.database.shoppinglist.sync.ShoppingListActionToSyncSaver
import android.os.Bundle
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.room.RoomDatabase
import app.R
import app.amount.CentsFormatter
import app.amount.CentsParser
import app.amount.DecimalNumberParser
import app.amount.FloatFormatter
import com.brarato.brarato2.activities.shoppinglist.management.product.ProductTypeToEdit
import com.brarato.brarato2.activities.shoppinglist.management.product.ShoppingListCategoryState.CategoryStateWithSelectedCategory
import com.brarato.brarato2.services.categories.model.ShoppingListItemCategoryModel
import com.brarato.database.ShoppingListDatabase
import forms.FormResultHandler
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import uimodel.CategoryChoice
import uimodel.CategoryItem

/**
 * The edit screen of one product on a shopping list (EditProductActivity): reads the product's row of
 * shopping_list_room.db (the table its ProductTypeToEdit names, by the row's id), shows its name, quantity and
 * price, lets the user pick its category from the stored categories, and writes the edit back to that row on
 * save (the primary button or the menu action). Products whose name falls back to their offer's or page's own
 * keep an empty or unchanged name as no name of the user's.
 */
internal class ShoppingListItemCategoryPresenterImpl(
    private val productTypeToEdit: ProductTypeToEdit,
    private val database: ShoppingListDatabase,
    private val categoriesDatabase: RoomDatabase,
    private val ioDispatcher: CoroutineDispatcher,
    private val productEventTracker: ProductEventTracker,
    private val timestampUpdater: ShoppingListTimestampUpdater,
    private val formResultHandler: FormResultHandler,
    private val numberParser: DecimalNumberParser,
    private val centsParser: CentsParser,
    private val centsFormatter: CentsFormatter,
    private val floatFormatter: FloatFormatter,
) : ShoppingListItemCategoryPresenter {

    /** A product table: its name column (the user's own name for the fallback ones) and the name it falls back to. */
    private class Table(val name: String, val nameColumn: String, val originalName: String?)

    /**
     * Fixed once in init. Every query interpolates its table and column names, and the row id is
     * always bound as an argument.
     */
    private val table: Table
    private val productId: Long

    init {
        // SimpleProduct's row id is type.id, the three leaflet-based types use leafletId, and
        // BrateLor and UniversalProductOffer use productId. Only UniversalProductOffer and
        // LeafletPage get a fallback-name expression over alias p. That makes them the only types
        // that accept a blank name.
        val (table, id) = when (val type = productTypeToEdit) {
            is ProductTypeToEdit.SimpleProduct -> Table("simple_product", "name", null) to type.id
            is ProductTypeToEdit.LeafletProduct -> Table("leaflet_product", "name", null) to type.leafletId
            is ProductTypeToEdit.ImageProduct -> Table("image_product", "name", null) to type.leafletId
            is ProductTypeToEdit.LeafletImageProduct -> Table("leaflet_image_product", "name", null) to type.leafletId
            is ProductTypeToEdit.BrateLor -> Table("extended_image_product", "name", null) to type.productId
            is ProductTypeToEdit.UniversalProductOffer -> Table("universal_product_offer", "custom_name", "p.title") to type.productId
            is ProductTypeToEdit.LeafletPage -> Table(
                "leaflet_page_on_shopping_list", "custom_name",
                "(SELECT leaflet_name FROM leaflet_page WHERE lp_id = p.leaflet_page_id)"
            ) to type.leafletId
        }
        this.table = table
        productId = id
    }

    /**
     * Coroutines here resume on the main thread after each withContext, so view calls after the
     * reads and writes run on the main thread.
     */
    private val scope = MainScope()
    private var view: ShoppingListCategoryView? = null
    private var restored: Bundle? = null
    private var originalName = ""
    private var name = ""
    private var quantity = ""
    private var price = ""
    private var categoryId: Long? = null
    private var categories: List<ShoppingListItemCategoryModel> = emptyList()
    /** Set once the product is read and there are categories to pick from. */
    private var categoryState: MutableState<CategoryStateWithSelectedCategory>? = null
    /**
     * showMenuAction does nothing until onOptionsMenuCreated sets this, and that method then calls
     * it again.
     */
    private var menuCreated = false

    /**
     * The bundle is only read once attach's load has finished. Its edits then override the values
     * read from the row.
     */
    override fun onCreate(savedInstanceState: Bundle) {
        restored = savedInstanceState
    }

    override fun attach(view: ShoppingListCategoryView) {
        this.view = view
        view.dismiss()
        view.showCategoryItem(CategoryItem(R.drawable.ic_check))
        view.showCategoryChoice(CategoryChoice(R.drawable.ic_arrow_down))
        // The two reads run one after the other. The view is read again afterwards because
        // onDestroy may have cleared it in the meantime.
        scope.launch {
            val row = withContext(ioDispatcher) { readProduct() }
            val stored = withContext(ioDispatcher) { readCategories() }
            val view = this@ShoppingListItemCategoryPresenterImpl.view ?: return@launch
            // When no row has productId, the code calls showPriceError and clearErrors and stops.
            // The fields stay empty and no category state is made.
            if (row == null) {
                view.showPriceError()
                view.clearErrors()
                return@launch
            }
            originalName = row.originalName
            val saved = restored
            name = saved?.getString(KEY_NAME) ?: row.name
            quantity = saved?.getString(KEY_QUANTITY) ?: floatFormatter.format(row.quantity)
            price = saved?.getString(KEY_PRICE) ?: row.price?.let(centsFormatter::format).orEmpty()
            // The containsKey check is needed because Bundle.getLong returns 0 for a missing key.
            // Without it, a bundle saved before any category state existed would replace the row's
            // category with id 0.
            categoryId = saved?.takeIf { it.containsKey(KEY_CATEGORY) }?.getLong(KEY_CATEGORY) ?: row.categoryId
            view.showProductDetails(name, quantity, price)
            categories = stored
            // Example: with categoryId 7 not among the stored ids, the category flagged isDefault
            // is chosen, and failing that, the first one. An empty category list leaves the picker
            // unbound.
            val selected = stored.firstOrNull { it.id == categoryId } ?: stored.firstOrNull { it.isDefault } ?: stored.firstOrNull()
            if (selected != null) {
                // The state starts with isExpanded true and isScrollEnabled false, which is the
                // closed list.
                categoryState = mutableStateOf(CategoryStateWithSelectedCategory(stored, selected, true, false)).also(view::bindCategoryState)
            }
            showMenuAction()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString(KEY_NAME, name)
        outState.putString(KEY_QUANTITY, quantity)
        outState.putString(KEY_PRICE, price)
        // The key is written only when a state exists. Without it, a restore falls back to the
        // row's category.
        categoryState?.let { outState.putLong(KEY_CATEGORY, it.value.selectedCategory.id) }
    }

    override fun onDestroy() {
        view = null
        scope.cancel()
    }

    override fun onProductNameChanged(name: String) {
        this.name = name
        // Only name edits re-check the menu action. Price and quantity edits just store the text.
        showMenuAction()
    }

    override fun onProductPriceChanged(price: String) {
        this.price = price
    }

    override fun onProductQuantityChanged(quantity: String) {
        this.quantity = quantity
    }

    override fun onPrimaryButtonClicked() = save()

    override fun onMenuActionClicked() = save()

    override fun onSecondaryButtonClicked() = onClickSelectedCategory()

    /** A quantity left empty or zero becomes the default one when the field is left. */
    override fun onQuantityFocusLost() {
        // An empty or unparseable text gives null. That, or any value of 0 or less, shows the
        // quantity formResultHandler.quantityOf yields for it. The typed text itself stays, and
        // save parses it again.
        val typed = numberParser.parseDecimal(quantity)
        if (typed == null || typed <= 0) view?.showTitle(floatFormatter.format(formResultHandler.quantityOf(typed)))
    }

    override fun onCloseClicked() {
        view?.navigateBack()
        view?.clearErrors()
    }

    /**
     * Opens or closes the category list. The picker shows the "change category" badge (isExpanded) while the
     * list is closed, and the list itself (isScrollEnabled) while it is open.
     */
    override fun onClickSelectedCategory() {
        val state = categoryState ?: return
        view?.navigateBack()
        // When the list is closed (isExpanded true, isScrollEnabled false), open is true and copy
        // swaps both flags. The next call swaps them back.
        val open = !state.value.isScrollEnabled
        state.value = state.value.copy(isExpanded = !open, isScrollEnabled = open)
    }

    override fun onClickCategory(category: ShoppingListItemCategoryModel) {
        // Picking a category replaces the state with the full list, the new selection and the list
        // closed.
        categoryState?.value = CategoryStateWithSelectedCategory(categories, category, true, false)
    }

    override fun onStartScrollCategories() {
        view?.navigateBack()
        view?.showRetry()
    }

    override fun onOptionsMenuCreated() {
        menuCreated = true
        showMenuAction()
    }

    /** The save action shows while the product has a name to save (or one to fall back to). */
    private fun showMenuAction() {
        val view = view ?: return
        if (!menuCreated) return
        // isBlank also counts whitespace-only names. Tables with a fallback name skip this check.
        if (nameRequired() && name.isBlank()) view.focusName() else view.showSaveSuccess()
    }

    /**
     * This is true for the five tables whose Table has no fallback expression.
     */
    private fun nameRequired() = table.originalName == null

    private fun save() {
        val view = view ?: return
        // This is the same rule as showMenuAction, so a blank required name stops save before
        // anything is parsed or written.
        if (nameRequired() && name.isBlank()) {
            view.showKeyboard()
            return
        }
        // The values are parsed on the main thread and captured before the launch, so later field
        // edits don't change what is written.
        val savedQuantity = formResultHandler.quantityOf(numberParser.parseDecimal(quantity))
        val savedPrice = centsParser.parseToCents(price)
        // For tables with a fallback, ProductNameChangeDetector decides the stored name from the
        // fallback and the trimmed text. A null result writes NULL into custom_name, so
        // readProduct shows the fallback again.
        val savedName = if (nameRequired()) name.trim() else ProductNameChangeDetector().getChangedName(originalName, name.trim())
        // A null id leaves category_id as it is, through the COALESCE in the update.
        val category = categoryState?.value?.selectedCategory?.id
        // The view is dismissed before the write runs, and the write's outcome is reported
        // afterwards through the view if it still exists.
        view.navigateBack()
        view.dismiss()
        scope.launch {
            // runCatching turns an exception from either statement or from the timestamp update
            // into a false result.
            val saved = runCatching {
                withContext(ioDispatcher) {
                    // The sync insert takes shopping_list_id from the list_entry joined on the
                    // product's list_entry_id. If no list_entry matches, the SELECT yields no row
                    // and nothing is queued.
                    database.openHelper.writableDatabase.execSQL(
                        "UPDATE ${table.name} SET ${table.nameColumn} = ?, quantity = ?, price = ?, category_id = COALESCE(?, category_id) WHERE id = ?",
                        arrayOf<Any?>(savedName, savedQuantity.toDouble(), savedPrice, category, productId)
                    )
                    // The change goes to the server with the list's other changes (SendShoppingListActionsToSyncWorker).
                    database.openHelper.writableDatabase.execSQL(
                        "INSERT INTO shopping_list_action_to_sync (product_local_id, shopping_list_id, product_type, operation_type, product_state_properties) " +
                            "SELECT p.id, shopping_list_id, ?, ?, ? FROM ${table.name} p JOIN list_entry ON le_id = p.list_entry_id WHERE p.id = ?",
                        arrayOf<Any?>(listscreen.ShoppingListPresenter.productTypeOf(table.name), ShoppingListActionToSyncSaver.OPERATION_UPDATE,
                            org.json.JSONObject().put("name", savedName).put("quantity", savedQuantity.toDouble()).put("price", savedPrice).toString(), productId)
                    )
                    // The timestamp is written only after both statements succeed.
                    timestampUpdater.saveCurrentTimestamp()
                }
            }.isSuccess
            val view = this@ShoppingListItemCategoryPresenterImpl.view ?: return@launch
            if (saved) {
                track(savedName, savedQuantity, savedPrice)
                view.clearErrors()
            } else {
                // On failure the screen's current text is shown again, not the parsed values,
                // followed by showPriceError.
                view.showProductDetails(name, quantity, price)
                view.showPriceError()
            }
        }
    }

    /**
     * A null savedName is reported as originalName, except for UniversalProductOffer, which gets
     * savedName as it is. LeafletProduct, LeafletPage and UniversalProductOffer also pass
     * originalName.
     */
    private fun track(savedName: String?, quantity: Float, price: Long?) {
        val name = savedName ?: originalName
        when (productTypeToEdit) {
            is ProductTypeToEdit.SimpleProduct -> productEventTracker.trackItemDeleted(name, quantity, price)
            is ProductTypeToEdit.ImageProduct -> productEventTracker.trackItemRemoved(name, quantity, price)
            is ProductTypeToEdit.LeafletImageProduct -> productEventTracker.trackItemChecked(name, quantity, price)
            is ProductTypeToEdit.BrateLor -> productEventTracker.trackItemAdded(name, quantity, price)
            is ProductTypeToEdit.LeafletProduct -> productEventTracker.trackItemRenamed(originalName, name, quantity, price)
            is ProductTypeToEdit.LeafletPage -> productEventTracker.trackItemEdited(originalName, name, quantity, price)
            is ProductTypeToEdit.UniversalProductOffer -> productEventTracker.trackItemReplaced(originalName, savedName, quantity, price)
        }
    }

    /**
     * name is the user's name or the fallback. originalName is the fallback's value, or p.name for
     * tables without one.
     */
    private class Product(val name: String, val originalName: String, val quantity: Float, val price: Long?, val categoryId: Long?)

    /**
     * Columns are 0 the name column, 1 the fallback (p.name again when there is none), 2 quantity,
     * 3 price and 4 category_id. For plain tables, name and originalName are therefore equal.
     */
    private fun readProduct(): Product? = database.query(
        "SELECT p.${table.nameColumn}, ${table.originalName ?: "p.name"}, quantity, price, category_id FROM ${table.name} p WHERE id = ?",
        arrayOf<Any>(productId)
    ).use {
        /**
         * A missing row gives null, which attach handles as its no-row case.
         */
        if (!it.moveToFirst()) return null
        /**
         * A NULL fallback becomes "". A NULL name column then takes that fallback.
         */
        val original = it.getString(1).orEmpty()
        /**
         * The isNull checks keep NULL price and category as null, since getLong cannot return
         * null.
         */
        Product(it.getString(0) ?: original, original, it.getFloat(2), if (it.isNull(3)) null else it.getLong(3), if (it.isNull(4)) null else it.getLong(4))
    }

    /** The stored categories of shopping-list items, one each, in their order. */
    private fun readCategories(): List<ShoppingListItemCategoryModel> = categoriesDatabase.query(
        "SELECT id, name, iconUrl, color, brandId, brandOrder, isDefault FROM SHOPPING_LIST_ITEM_CATEGORY ORDER BY brandOrder, id",
        null
    ).use { c ->
        generateSequence { if (c.moveToNext()) c else null }.map {
            // isDefault is stored as an int, and only 1 counts as true. distinctBy then keeps the
            // first row of each id in brandOrder, id order.
            ShoppingListItemCategoryModel(it.getLong(0), it.getString(1), it.getString(2), it.getString(3), it.getInt(4), it.getInt(5), it.getInt(6) == 1)
        }.toList()
    }.distinctBy { it.id }

    /**
     * These keys are written by onSaveInstanceState and read back in attach.
     */
    private companion object {
        const val KEY_NAME = "edit_product_name"
        const val KEY_QUANTITY = "edit_product_quantity"
        const val KEY_PRICE = "edit_product_price"
        const val KEY_CATEGORY = "edit_product_category"
    }
}
