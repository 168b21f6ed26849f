package listscreen

import android.os.Bundle
import app.database.entity.SortType
import com.brarato.brarato2.activities.shoppinglist.management.list.RemoveOrLeaveShoppingListMode
import com.brarato.brarato2.activities.shoppinglist.management.list.ShoppingListSharedInfo
import com.brarato.database.ShoppingListDatabase
import com.brarato.database.shoppinglist.repository.ShoppingListInternalRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listelements.ShoppingListCategory
import listelements.ShoppingListImageElement
import listelements.ShoppingListLeaflet
import listelements.ShoppingListPrice
import listelements.ShoppingListProduct
import listelements.ShoppingListSearchHeader
import listelements.ShoppingListSimpleProduct
import menu.ShoppingListOptions
import search.SearchCountProvider

/**
 * Drives the shopping list screen of one list: reads its entries from shopping_list_room.db, shows them in the
 * list's order, checks, deletes (with undo until the snackbar goes) and reorders them.
 */
@Suppress("TooManyFunctions")
class ShoppingListPresenter(
    private val shoppingListId: Long,
    private val repository: ShoppingListInternalRepository,
    private val database: ShoppingListDatabase,
    private val ioDispatcher: CoroutineDispatcher,
) {
    private val scope = MainScope()
    private var view: ShoppingListView? = null
    private var listSetUp = false
    private var sortType = SortType.ADDED
    private var query = ""
    private var scrollPosition: Int? = null
    /** Entries deleted on screen whose rows stay in the database until the undo snackbar goes. */
    private val pendingDeletion = mutableSetOf<Long>()
    private var elements: List<Row> = emptyList()
    private var listName = ""
    private var mode: RemoveOrLeaveShoppingListMode = RemoveOrLeaveShoppingListMode.Remove()

    /** One entry of the list: its row element, the table its product sits in, name and whether it is bought. */
    private class Row(val entryId: Long, val productId: Long, val table: String, val name: String, val checked: Boolean, val categoryId: Long?, val price: Long?, val status: String)

    private val searchCountProvider = SearchCountProvider { name -> elements.count { it.name.equals(name, ignoreCase = true) } }

    fun restore(bundle: Bundle) {
        scrollPosition = bundle.getInt(KEY_POSITION, -1).takeIf { it >= 0 }
        query = bundle.getString(KEY_QUERY).orEmpty()
    }

    fun onSaveInstanceState(outState: Bundle) {
        scrollPosition?.let { outState.putInt(KEY_POSITION, it) }
        outState.putString(KEY_QUERY, query)
    }

    fun attach(view: ShoppingListView) {
        this.view = view
        view.showProgress()
        reload()
    }

    fun onDestroyed() {
        view = null
        scope.cancel()
    }

    fun onPause(position: Int?) {
        scrollPosition = position
    }

    fun onResume() = reload()

    fun onMenuCreated() = reload()

    fun onMenuAction(item: ShoppingListOptions.ShoppingListMenuItem) {
        view?.onMenuItemSelected(item)
    }

    fun onCloseClick() {
        view?.closeScreen()
    }

    fun onShoppingListCreated(listId: Long?) {
        listId?.let { view?.openShoppingList(it) }
    }

    fun onSyncDataChanged(shoppingListSyncId: Long) = reload()

    fun onRemoveOrLeave(listId: Long, mode: RemoveOrLeaveShoppingListMode) = write({ view?.closeScreen() }) {
        execSQL("DELETE FROM shopping_list WHERE sl_id = ?", arrayOf<Any>(listId))
    }

    fun onShareClicked() {
        view?.showShareShoppingListDialog(shoppingListId)
    }

    fun onMembersClicked() {
        view?.showMembersBottomSheet(shoppingListId, listName)
    }

    fun onRemoveOrLeaveClicked() {
        view?.onDeleteOrLeaveDialog(shoppingListId, listName, mode)
    }

    fun onOpenSavedPages(listId: Long) {
        view?.onSavedPages(listId, 0)
    }

    fun onHeaderStartImageClicked() {
        view?.onSortTypeChanged(sortType)
    }

    fun onHeaderCenterImageClicked() {
        view?.onMembersDialog(shoppingListId)
    }

    fun onHeaderEndImageClicked() = onOpenSavedPages(shoppingListId)

    fun onSortTypeSelected(selected: SortType) = write {
        execSQL("UPDATE shopping_list SET sort_type = ? WHERE sl_id = ?", arrayOf<Any>(selected.value, shoppingListId))
    }

    fun onMarkAllBoughtSelected() = setAllChecked(true)

    fun onUnmarkAllSelected() = setAllChecked(false)

    fun onRemoveBoughtSelected() {
        view?.onShowDeleteBoughtDialog()
    }

    fun onDeleteBoughtConfirmed() = write {
        execSQL("DELETE FROM list_entry WHERE shopping_list_id = ? AND checked = 1", arrayOf<Any>(shoppingListId))
    }

    fun onDeleteProductConfirmed(entryId: Long) = deleteWithUndo(entryId)
    fun onDeletePageConfirmed(entryId: Long) = deleteWithUndo(entryId)
    fun onDeleteLeafletImageProductConfirmed(entryId: Long) = deleteWithUndo(entryId)
    fun onDeleteExtendedLeafletImageProductConfirmed(entryId: Long) = deleteWithUndo(entryId)
    fun onDeleteImageProductConfirmed(entryId: Long) = deleteWithUndo(entryId)
    fun onDeleteSimpleProductConfirmed(entryId: Long) = deleteWithUndo(entryId)
    fun onDeleteBrateLorConfirmed(entryId: Long) = deleteWithUndo(entryId)

    fun undeleteProducts() {
        pendingDeletion.clear()
        reload()
    }

    fun permanentlyDeleteNonSearchedItems() {
        val ids = pendingDeletion.toList()
        pendingDeletion.clear()
        write { ids.forEach { execSQL("DELETE FROM list_entry WHERE le_id = ?", arrayOf<Any>(it)) } }
    }

    fun onSearchStateChanged(newQuery: String, isExpanded: Boolean) {
        query = if (isExpanded) newQuery else ""
        show()
    }

    fun openSearchedItem(entryId: Long) = edit(entryId)

    fun onSearchResultDeleteClicked(entryId: Long) = deleteWithUndo(entryId)

    fun onSearchResultSelectAll() = write {
        visibleRows().forEach { execSQL("UPDATE list_entry SET checked = 1 WHERE le_id = ?", arrayOf<Any>(it.entryId)) }
    }

    fun onSearchResultSelected(entryId: Long, checked: Boolean) = setChecked(entryId, checked)

    fun onProductClickedByUser(entryId: Long) = edit(entryId)

    // Row callbacks: selecting checks (or unchecks) the entry, delete asks first, edit opens the product's editor.
    fun onElementSelected(element: ShoppingListProduct, removeItem: Boolean) = setChecked(element.listEntryId, removeItem)
    fun onOpen(element: ShoppingListProduct) = openPreview(element.listEntryId)
    fun onLongClick(element: ShoppingListProduct) = edit(element.listEntryId)
    fun onMove(element: ShoppingListProduct) = moveToEnd(element.listEntryId)
    fun onSelectAll(element: ShoppingListProduct) = setAllChecked(true)
    fun onDelete(element: ShoppingListProduct) = askDelete(element.listEntryId)
    fun onEdit(element: ShoppingListProduct) = edit(element.listEntryId)

    fun onLeafletSelected(element: ShoppingListLeaflet, removeItem: Boolean) = setChecked(element.listEntryId, removeItem)
    fun onLeafletOpen(element: ShoppingListLeaflet) {
        view?.onSavedPages(shoppingListId, elements.filter { it.table == TABLE_PAGE }.indexOfFirst { it.entryId == element.listEntryId }.coerceAtLeast(0))
    }
    fun onLeafletLongClick(element: ShoppingListLeaflet) = edit(element.listEntryId)
    fun onLeafletMove(element: ShoppingListLeaflet) = moveToEnd(element.listEntryId)
    fun onLeafletSelectAll(element: ShoppingListLeaflet) = setAllChecked(true)
    fun onLeafletDelete(element: ShoppingListLeaflet) = askDelete(element.listEntryId)
    fun onLeafletEdit(element: ShoppingListLeaflet) = edit(element.listEntryId)

    fun onCategorySelected(element: ShoppingListCategory, removeItem: Boolean) = setCategoryChecked(element.categoryId, removeItem)
    fun onCategoryOpen(element: ShoppingListCategory) = onHeaderStartImageClicked()
    fun onCategoryLongClick(element: ShoppingListCategory) = onHeaderStartImageClicked()
    fun onCategoryMove(element: ShoppingListCategory) = Unit
    fun onCategorySelectAll(element: ShoppingListCategory) = setCategoryChecked(element.categoryId, true)
    fun onCategoryDelete(element: ShoppingListCategory) = rowsOfCategory(element.categoryId).forEach { deleteWithUndo(it.entryId) }
    fun onCategoryEdit(element: ShoppingListCategory) = onHeaderStartImageClicked()

    fun onPriceSelected(element: ShoppingListPrice, removeItem: Boolean) = setChecked(element.listEntryId, removeItem)
    fun onPriceOpen(element: ShoppingListPrice) {
        view?.openSearchResults(element.name, element.listEntryId)
    }
    fun onPriceLongClick(element: ShoppingListPrice) = edit(element.listEntryId)
    fun onPriceMove(element: ShoppingListPrice) = moveToEnd(element.listEntryId)
    fun onPriceSelectAll(element: ShoppingListPrice) = setAllChecked(true)
    fun onPriceDelete(element: ShoppingListPrice) = askDelete(element.listEntryId)
    fun onPriceEdit(element: ShoppingListPrice) = edit(element.listEntryId)

    fun onImageSelected(element: ShoppingListImageElement, removeItem: Boolean) = setChecked(element.listEntryId, removeItem)
    fun onImageOpen(element: ShoppingListImageElement) = openPreview(element.listEntryId)
    fun onImageLongClick(element: ShoppingListImageElement) = edit(element.listEntryId)
    fun onImageMove(element: ShoppingListImageElement) = moveToEnd(element.listEntryId)
    fun onImageSelectAll(element: ShoppingListImageElement) = setAllChecked(true)
    fun onImageDelete(element: ShoppingListImageElement) = askDelete(element.listEntryId)
    fun onImageEdit(element: ShoppingListImageElement) = edit(element.listEntryId)

    fun onSimpleSelected(element: ShoppingListSimpleProduct, removeItem: Boolean) = setChecked(element.listEntryId, removeItem)
    fun onSimpleOpen(element: ShoppingListSimpleProduct) = openPreview(element.listEntryId)
    fun onSimpleLongClick(element: ShoppingListSimpleProduct) = edit(element.listEntryId)
    fun onSimpleMove(element: ShoppingListSimpleProduct) = moveToEnd(element.listEntryId)
    fun onSimpleSelectAll(element: ShoppingListSimpleProduct) = setAllChecked(true)
    fun onSimpleDelete(element: ShoppingListSimpleProduct) = askDelete(element.listEntryId)
    fun onSimpleEdit(element: ShoppingListSimpleProduct) = edit(element.listEntryId)

    fun onSearchSelected(element: ShoppingListSearchHeader, removeItem: Boolean) = onSearchResultSelectAll()
    fun onSearchOpen(element: ShoppingListSearchHeader) = onSearchStateChanged(element.query, true)
    fun onSearchLongClick(element: ShoppingListSearchHeader) = onSearchStateChanged(element.query, true)
    fun onSearchMove(element: ShoppingListSearchHeader) = Unit
    fun onSearchSelectAll(element: ShoppingListSearchHeader) = onSearchResultSelectAll()
    fun onSearchDelete(element: ShoppingListSearchHeader) = visibleRows().forEach { deleteWithUndo(it.entryId) }
    fun onSearchEdit(element: ShoppingListSearchHeader) = onSearchStateChanged(element.query, true)

    private fun rowsOfCategory(categoryId: Long) = elements.filter { (it.categoryId ?: NO_CATEGORY) == categoryId }

    private fun setCategoryChecked(categoryId: Long, checked: Boolean) = write {
        rowsOfCategory(categoryId).forEach {
            execSQL("UPDATE list_entry SET checked = ? WHERE le_id = ?", arrayOf<Any>(if (checked) 1 else 0, it.entryId))
        }
    }

    private fun setChecked(entryId: Long, checked: Boolean) = write {
        execSQL("UPDATE list_entry SET checked = ? WHERE le_id = ?", arrayOf<Any>(if (checked) 1 else 0, entryId))
    }

    private fun setAllChecked(checked: Boolean) = write {
        execSQL("UPDATE list_entry SET checked = ? WHERE shopping_list_id = ?", arrayOf<Any>(if (checked) 1 else 0, shoppingListId))
    }

    private fun moveToEnd(entryId: Long) = write {
        execSQL(
            "UPDATE list_entry SET position = (SELECT COALESCE(MAX(position) + 1, 0) FROM list_entry WHERE shopping_list_id = ?) WHERE le_id = ?",
            arrayOf<Any>(shoppingListId, entryId)
        )
    }

    private fun deleteWithUndo(entryId: Long) {
        pendingDeletion += entryId
        show()
        view?.showProductDeletedSnackBar()
    }

    private fun askDelete(entryId: Long) {
        val view = view ?: return
        when (elements.firstOrNull { it.entryId == entryId }?.table) {
            TABLE_PAGE -> view.showDeletePageDialog(entryId)
            "leaflet_image_product" -> view.showDeleteLeafletImageProductDialog(entryId)
            "extended_image_product" -> view.showDeleteExtendedLeafletImageProductDialog(entryId)
            "image_product" -> view.onDeleteImageProductDialog(entryId)
            "simple_product" -> view.onDeleteTextProductDialog(entryId)
            else -> view.showDeleteProductDialog(entryId)
        }
    }

    /** Opens the editor of the entry's product (the editors take the product's own id). */
    private fun edit(entryId: Long) {
        val view = view ?: return
        val row = elements.firstOrNull { it.entryId == entryId } ?: return
        when (row.table) {
            "simple_product" -> view.openSimpleProductEdit(row.productId)
            "image_product" -> view.openImageProductEdit(row.productId)
            "extended_image_product", "leaflet_image_product" -> view.openExtendedLeafletImageProductEdit(row.productId)
            "universal_product_offer" -> view.onEditProductPreview(row.productId)
            TABLE_PAGE -> view.onRemoveEditProduct(row.productId)
            else -> view.onEditProduct(row.productId)
        }
    }

    private fun openPreview(entryId: Long) = edit(entryId)

    /** Runs [block] on the database off the main thread, then [after] and a reload. */
    private fun write(after: () -> Unit = {}, block: androidx.sqlite.db.SupportSQLiteDatabase.() -> Unit) {
        scope.launch {
            withContext(ioDispatcher) { database.openHelper.writableDatabase.block() }
            after()
            reload()
        }
    }

    private fun reload() {
        scope.launch {
            val name = repository.getShoppingListName(shoppingListId)
            if (name == null) {
                view?.closeScreen()
                return@launch
            }
            val (sort, shared) = withContext(ioDispatcher) {
                database.query("SELECT sort_type, sync_id, my_own FROM shopping_list WHERE sl_id = ?", arrayOf<Any>(shoppingListId)).use {
                    it.moveToFirst()
                    SortType.of(it.getInt(0)) to ShoppingListSharedInfo(!it.isNull(1), it.getInt(2) == 1)
                }
            }
            sortType = sort
            listName = name
            mode = if (shared.isMyOwn) RemoveOrLeaveShoppingListMode.Remove() else RemoveOrLeaveShoppingListMode.Leave
            elements = withContext(ioDispatcher) { readRows() }
            val view = view ?: return@launch
            view.bindHeader(name, elements.count { it.table == TABLE_PAGE })
            view.onSharedInfoChanged(shared)
            if (shared.isShared) view.showMembersOption() else view.hideMembersOption()
            view.onModeChanged(mode)
            view.showShareOption()
            view.hideProgress()
            show()
        }
    }

    private fun visibleRows(): List<Row> =
        elements.filter { it.entryId !in pendingDeletion && (query.isEmpty() || it.name.contains(query, ignoreCase = true)) }

    private fun show() {
        val view = view ?: return
        val rows = visibleRows()
        val items = toItems(rows)
        if (!listSetUp) {
            listSetUp = true
            view.setUpShoppingList(items, searchCountProvider)
            view.onSnackbarRequested()
        } else {
            view.onShoppingListElementsChanged(items)
        }
        when {
            rows.isNotEmpty() -> {
                view.showList()
                val toBuy = rows.filter { !it.checked }
                view.onShoppingListCountChanged(toBuy.size)
                val prices = toBuy.mapNotNull { it.price }
                if (prices.isEmpty()) view.onSummaryEmpty() else view.onTotalPriceChanged(prices.sum())
            }
            query.isNotEmpty() -> view.showNoResultsEmptyState()
            else -> view.onListEmptyState()
        }
        scrollPosition?.let { view.onScrollToPosition(it); scrollPosition = null }
    }

    private fun toItems(rows: List<Row>): List<Any> {
        val ordered = when (sortType) {
            SortType.ADDED -> rows
            SortType.CATEGORY -> rows.sortedBy { it.categoryId ?: NO_CATEGORY }
            SortType.NAME -> rows.sortedBy { it.name.lowercase() }
        }
        val items = mutableListOf<Any>()
        if (query.isNotEmpty()) items += ShoppingListSearchHeader(query)
        var category: Long? = null
        for (row in ordered) {
            if (sortType == SortType.CATEGORY && (row.categoryId ?: NO_CATEGORY) != category) {
                category = row.categoryId ?: NO_CATEGORY
                items += ShoppingListCategory(category)
            }
            items += when (row.table) {
                "simple_product" -> ShoppingListPrice(row.entryId, row.name, row.status, row.checked)
                "leaflet_product" -> ShoppingListProduct(row.entryId, row.name, row.checked)
                TABLE_PAGE -> ShoppingListLeaflet(row.entryId, row.name, row.checked)
                "universal_product_offer" -> ShoppingListSimpleProduct(row.entryId, row.name, row.checked)
                else -> ShoppingListImageElement(row.entryId, row.name, row.checked, row.table)
            }
        }
        return items
    }

    /** The list's entries in position order, each with the product row that hangs off it. */
    private fun readRows(): List<Row> = PRODUCT_QUERIES.flatMap { (table, nameColumn) ->
        database.query(
            "SELECT le_id, $nameColumn, checked, category_id, price, status, position, p.id FROM list_entry " +
                "JOIN $table p ON p.list_entry_id = le_id WHERE shopping_list_id = ?",
            arrayOf<Any>(shoppingListId)
        ).use { c ->
            generateSequence { if (c.moveToNext()) c else null }.map {
                Row(it.getLong(0), it.getLong(7), table, it.getString(1).orEmpty(), it.getInt(2) == 1,
                    if (it.isNull(3)) null else it.getLong(3), if (it.isNull(4)) null else it.getLong(4), it.getString(5)) to it.getInt(6)
            }.toList()
        }
    }.sortedBy { it.second }.map { it.first }

    companion object {
        private const val KEY_POSITION = "shopping_list_position"
        private const val KEY_QUERY = "shopping_list_query"
        private const val TABLE_PAGE = "leaflet_page_on_shopping_list"
        private const val NO_CATEGORY = -1L

        /** Each product table with the column its row's name comes from. */
        private val PRODUCT_QUERIES = listOf(
            "simple_product" to "p.name",
            "image_product" to "p.name",
            "extended_image_product" to "p.name",
            "leaflet_image_product" to "p.name",
            "leaflet_product" to "p.name",
            "universal_product_offer" to "COALESCE(p.custom_name, p.title)",
            TABLE_PAGE to "COALESCE(p.custom_name, (SELECT leaflet_name FROM leaflet_page WHERE lp_id = p.leaflet_page_id))",
        )
    }
}
