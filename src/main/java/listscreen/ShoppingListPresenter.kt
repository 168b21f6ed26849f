/*
 * Runs one shopping list's screen between a passive view and the list database. Every change goes
 * through write, which runs SQL off the main thread (queuing changes for the server through
 * record) and then calls reload. reload reads the list's settings and rows into elements and
 * passes them to show. show filters elements by pending deletions and the search query, turns them
 * into adapter items with toItems, and sets the list up once before only pushing changes after
 * that. attach must come first, since it sets the view and starts the first reload; onDestroyed
 * cancels the scope, stopping any launched work.
 */
package listscreen

import android.os.Bundle
import androidx.collection.LongSparseArray
import app.consent2.LocationAwareBlixService
import app.network.status.NetworkConnectionProvider
import app.res.R
import app.shoppinglist.member.MemberAction
import app.shoppinglist.member.MemberBase
import app.shoppinglist.member.NotSynchronizedMyOwnToDisplay
import app.shoppinglist.member.SynchronizedMemberToDisplay
import chips.ShoppingListMemberChip
import app.database.entity.SortType
import com.brarato.api.UserAuthorizedBlixService
import com.brarato.api.model.common.Image
import com.brarato.brarato2.activities.shoppinglist.management.sync.list.ShoppingListsSharer
import com.brarato.brarato2.activities.shoppinglist.management.list.RemoveOrLeaveShoppingListMode
import com.brarato.brarato2.activities.shoppinglist.management.list.ShoppingListSharedInfo
import com.brarato.database.ShoppingListDatabase
import com.brarato.database.shoppinglist.repository.ShoppingListInternalRepository
import com.brarato.database.shoppinglist.sync.ShoppingListActionToSyncSaver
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
import retrofit2.HttpException
import java.net.HttpURLConnection
import search.SearchCountProvider
import sharedlists.AddElementToSharedShoppingListMessageRepository

/**
 * Drives the shopping list screen of one list: reads its entries from shopping_list_room.db, shows them in the
 * list's order, checks, deletes (with undo until the snackbar goes) and reorders them. It shares the list's join link
 * (putting the list on the server first), offers to join the list a link named, tells the server when the list is
 * removed or left, and shows how many offers the server finds for each typed product.
 */
@Suppress("TooManyFunctions")
class ShoppingListPresenter(
    private val shoppingListId: Long,
    private val repository: ShoppingListInternalRepository,
    private val database: ShoppingListDatabase,
    private val ioDispatcher: CoroutineDispatcher,
    private val joinSyncId: String?,
    private val service: UserAuthorizedBlixService,
    private val offers: LocationAwareBlixService,
    private val sharer: ShoppingListsSharer,
    private val network: NetworkConnectionProvider,
    private val joinLink: ShoppingListJoinLink,
    private val syncMessages: AddElementToSharedShoppingListMessageRepository,
    /** The user's uuid, to tell the user among a list's members. */
    private val userUuid: () -> String?,
) {
    /**
     * A main-thread scope for all work. Database access switches to ioDispatcher inside it, and
     * onDestroyed cancels it.
     */
    private val scope = MainScope()
    private var view: ShoppingListView? = null
    /**
     * False until show first gives items to the view. It decides between setUpShoppingList and
     * onShoppingListElementsChanged, and whether reload shows the summary loader.
     */
    private var listSetUp = false
    private var sortType = SortType.ADDED
    private var query = ""
    /**
     * A position to scroll to once. show applies it and then clears it.
     */
    private var scrollPosition: Int? = null
    /** Entries deleted on screen whose rows stay in the database until the undo snackbar goes. */
    private val pendingDeletion = mutableSetOf<Long>()
    /**
     * The rows the last reload read, in list position order. Callbacks look entries up here, so
     * they act on what that reload saw.
     */
    private var elements: List<Row> = emptyList()
    private var listName = ""
    /**
     * Set from the list's my_own flag on each reload: the owner removes the list, anyone else
     * leaves it.
     */
    private var mode: RemoveOrLeaveShoppingListMode = RemoveOrLeaveShoppingListMode.Remove()

    /** One entry of the list: its row element, the table its product sits in, name and whether it is bought. */
    private class Row(val entryId: Long, val productId: Long, val table: String, val name: String, val checked: Boolean, val categoryId: Long?, val price: Long?, val status: String)

    /** The offers the server counts for each typed product's name; null while not fetched. */
    private var searchCounts: Map<String, Int> = emptyMap()
    /**
     * Reads searchCounts when called, so the view sees the newest map after fetchSearchCounts
     * replaces it.
     */
    private val searchCountProvider = SearchCountProvider { name -> searchCounts[name] }

    /** Per entry of a universal product offer: the link it opens (when it has one). */
    private var deepLinks: Map<Long, String> = emptyMap()
    /** Entries of BrateLor products (extended image products that came with a brand). */
    private var brateLorEntries: Set<Long> = emptySet()

    fun restore(bundle: Bundle) {
        // -1 stands for no saved position because getInt cannot return null; any negative value
        // becomes null.
        scrollPosition = bundle.getInt(KEY_POSITION, -1).takeIf { it >= 0 }
        query = bundle.getString(KEY_QUERY).orEmpty()
    }

    fun onSaveInstanceState(outState: Bundle) {
        // Nothing is written when no position is known, and restore then reads the default -1.
        scrollPosition?.let { outState.putInt(KEY_POSITION, it) }
        outState.putString(KEY_QUERY, query)
    }

    fun attach(view: ShoppingListView) {
        this.view = view
        view.showProgress()
        // The join dialog only appears when the screen was opened with a sync id to join.
        if (joinSyncId != null) view.onJoinDialog(joinSyncId) else view.hideCloseButton()
        // Each message from the shared-list message repository makes the view report a sync change
        // for this list. The collection lasts until the scope is cancelled.
        scope.launch { syncMessages.observeMessages().collect { this@ShoppingListPresenter.view?.onSyncDataChanged(shoppingListId) } }
        reload()
    }

    /** The "add products" button and the empty list's button open the typing of products. */
    fun onAddProductsClicked() {
        view?.onProductsAdded(shoppingListId)
    }

    fun onEmptyListButtonClicked() {
        view?.onAddSimpleProduct(shoppingListId)
    }

    fun onRenameSelected() {
        view?.openShoppingListEdit(shoppingListId)
    }

    fun onDestroyed() {
        view = null
        scope.cancel()
    }

    fun onPause(position: Int?) {
        // Kept so that a later show or onSaveInstanceState can use it.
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

    /** A list on the server is removed there (or left) first, so that the next sync does not bring it back; one the server no longer has goes at once. */
    fun onRemoveOrLeave(listId: Long, mode: RemoveOrLeaveShoppingListMode) {
        scope.launch {
            // A null sync id means the list was never on the server, so the server call is skipped
            // and the local row is deleted right away.
            val syncId = withContext(ioDispatcher) { syncIdOf(listId) }
            // Only an exception other than HTTP 404 counts as failure. A 404 means the server no
            // longer has the list, so the local deletion goes ahead.
            if (syncId != null && runCatching {
                if (mode is RemoveOrLeaveShoppingListMode.Remove) service.removeShoppingList(syncId) else service.leaveShoppingList(syncId)
            }.exceptionOrNull().let { it != null && (it as? HttpException)?.code() != HttpURLConnection.HTTP_NOT_FOUND }) {
                view?.run {
                    // Offline, the view shows the no-internet message; otherwise it shows the
                    // share error, and the local list is kept.
                    if (!network.isConnected()) onNoInternetMessage()
                    else showShareError(R.string.shopping_list_share_error_title, R.string.shopping_list_share_error_subtitle)
                }
                return@launch
            }
            // Deletes the list's own row. closeScreen runs once the write has finished.
            write({ view?.closeScreen() }) { execSQL("DELETE FROM shopping_list WHERE sl_id = ?", arrayOf<Any>(listId)) }
        }
    }

    /** Joins the list a link named on the server, brings it onto the phone and opens it. */
    fun onJoinConfirmed(syncId: String) {
        val view = view ?: return
        // Returning the view's Unit result ends the method early when offline.
        if (!network.isConnected()) return view.onNoInternetMessage()
        view.showLoadingView()
        scope.launch {
            // A throw from the join, the share or the lookup makes joined null, and the join error
            // is shown.
            val joined = runCatching {
                service.joinShoppingList(syncId)
                // The local id is looked up only after share returns. A list still missing locally
                // gives null and the same error.
                sharer.share()
                withContext(ioDispatcher) {
                    database.query("SELECT sl_id FROM shopping_list WHERE sync_id = ?", arrayOf<Any>(syncId)).use { if (it.moveToFirst()) it.getLong(0) else null }
                }
            }.getOrNull()
            // The view is read again because it may have been detached while the requests ran.
            this@ShoppingListPresenter.view?.run {
                hideLoadingView()
                if (joined != null) openShoppingList(joined)
                else showShareError(R.string.shopping_list_join_error_title, R.string.shopping_list_share_error_subtitle)
            }
        }
    }

    /** Shares the link that joins the list; a list not on the server yet is put there first. */
    fun onShareClicked() {
        val view = view ?: return
        if (!network.isConnected()) return view.onNoInternetMessage()
        view.onHeaderAnimationStop()
        view.showLoadingView()
        scope.launch {
            val syncId = runCatching {
                // The sync id is read first, and share runs only when it is null, so an already
                // shared list needs no share call. An id that is still null after sharing shows
                // the error.
                withContext(ioDispatcher) { syncIdOf(shoppingListId) } ?: sharer.share().let { withContext(ioDispatcher) { syncIdOf(shoppingListId) } }
            }.getOrNull()
            this@ShoppingListPresenter.view?.run {
                hideLoadingView()
                if (syncId != null) onShareLink(joinLink.build(syncId))
                else showShareError(R.string.shopping_list_share_error_title, R.string.shopping_list_share_error_subtitle)
            }
            // Reloads in either case, so the header and the members option reflect whether the
            // list is now shared.
            reload()
        }
    }

    fun onMembersClicked() {
        view?.showMembersBottomSheet(shoppingListId, listName)
    }

    /**
     * The list's members as the server has them: the owner may remove the others, a member may leave. A list not on
     * the server has only the user.
     */
    suspend fun loadMembers(): List<MemberBase> {
        // Expects the list's row to exist. Column 0 is sync_id, which may be null, and column 1 is
        // my_own as 0 or 1.
        val (syncId, myOwn) = withContext(ioDispatcher) {
            database.query("SELECT sync_id, my_own FROM shopping_list WHERE sl_id = ?", arrayOf<Any>(shoppingListId)).use {
                it.moveToFirst()
                it.getString(0) to (it.getInt(1) == 1)
            }
        }
        // A list without a sync id shows only the user, with an empty chip.
        syncId ?: return listOf(NotSynchronizedMyOwnToDisplay(ShoppingListMemberChip("")))
        val members = service.getShoppingListMembers(syncId)
        val me = userUuid()
        return members.map { member ->
            val action = when {
                member.uuid == me -> if (myOwn) null else MemberAction.LEAVE
                myOwn -> MemberAction.REMOVE
                else -> null
            }
            val name = member.name.orEmpty()
            // The chip shows the name's first letter in upper case, so "anna" gives "A". A null or
            // empty name gives an empty chip.
            SynchronizedMemberToDisplay(ShoppingListMemberChip(name.take(1).uppercase()), name, member.id, member.uuid, action, member.owner)
        }
    }

    /** The owner takes [member] off the list on the server. */
    suspend fun removeMember(member: SynchronizedMemberToDisplay) {
        // Does nothing for a list that has no sync id.
        val syncId = withContext(ioDispatcher) { syncIdOf(shoppingListId) } ?: return
        service.removeShoppingListMember(syncId, member.syncId)
    }

    fun onRemoveOrLeaveClicked() {
        view?.onDeleteOrLeaveDialog(shoppingListId, listName, mode)
    }

    fun onOpenSavedPages(listId: Long) {
        // Page index 0 opens the saved pages at the first one.
        view?.onSavedPages(listId, 0)
    }

    fun onHeaderStartImageClicked() {
        view?.onSortTypeChanged(sortType)
    }

    fun onHeaderCenterImageClicked() {
        view?.onTutorialsRequested()
        view?.onMembersDialog(shoppingListId)
    }

    fun onHeaderEndImageClicked() = onOpenSavedPages(shoppingListId)

    /**
     * The chosen sort is stored in the list's row; the reload after the write reads it back into
     * sortType and reorders the items.
     */
    fun onSortTypeSelected(selected: SortType) = write({ view?.onTutorialsAll() }) {
        execSQL("UPDATE shopping_list SET sort_type = ? WHERE sl_id = ?", arrayOf<Any>(selected.value, shoppingListId))
    }

    fun onMarkAllBoughtSelected() = setAllChecked(true)

    fun onUnmarkAllSelected() = setAllChecked(false)

    fun onRemoveBoughtSelected() {
        view?.onShowDeleteBoughtDialog()
    }

    fun onDeleteBoughtConfirmed() = write {
        // Each bought row is queued as a deletion before the rows are deleted, because record
        // needs the row in elements and reads its list_entry row.
        elements.filter { it.checked }.forEach { record(it.entryId, ShoppingListActionToSyncSaver.OPERATION_DELETE) }
        execSQL("DELETE FROM list_entry WHERE shopping_list_id = ? AND checked = 1", arrayOf<Any>(shoppingListId))
    }

    /**
     * Every delete confirmation, whatever the product kind, takes the same undo path.
     */
    fun onDeleteProductConfirmed(entryId: Long) = deleteWithUndo(entryId)
    fun onDeletePageConfirmed(entryId: Long) = deleteWithUndo(entryId)
    fun onDeleteLeafletImageProductConfirmed(entryId: Long) = deleteWithUndo(entryId)
    fun onDeleteExtendedLeafletImageProductConfirmed(entryId: Long) = deleteWithUndo(entryId)
    fun onDeleteImageProductConfirmed(entryId: Long) = deleteWithUndo(entryId)
    fun onDeleteSimpleProductConfirmed(entryId: Long) = deleteWithUndo(entryId)
    fun onDeleteBrateLorConfirmed(entryId: Long) = deleteWithUndo(entryId)

    fun undeleteProducts() {
        // Clearing the pending set brings the rows back on screen; nothing had left the database.
        pendingDeletion.clear()
        reload()
    }

    fun permanentlyDeleteNonSearchedItems() {
        // The ids are copied before the set is cleared, because the write runs later on the IO
        // dispatcher.
        val ids = pendingDeletion.toList()
        pendingDeletion.clear()
        // Each entry is queued for the server before its list_entry row goes, because record reads
        // that row.
        write { ids.forEach { record(it, ShoppingListActionToSyncSaver.OPERATION_DELETE); execSQL("DELETE FROM list_entry WHERE le_id = ?", arrayOf<Any>(it)) } }
    }

    fun onSearchStateChanged(newQuery: String, isExpanded: Boolean) {
        // Closing the search drops the query: a call with "milk" and false leaves the query empty.
        query = if (isExpanded) newQuery else ""
        // Opening the search hides the menu actions and the summary, while closing it reloads.
        // Either way, show redraws at once with the new filter.
        if (isExpanded) view?.run { hideMenuActions(); onSummaryHidden() } else reload()
        show()
    }

    fun openSearchedItem(entryId: Long) = edit(entryId)

    fun onSearchResultDeleteClicked(entryId: Long) = deleteWithUndo(entryId)

    fun onSearchResultSelectAll() = write {
        // Only rows that match the current query and are not pending deletion are ticked and
        // queued.
        visibleRows().forEach { execSQL("UPDATE list_entry SET checked = 1 WHERE le_id = ?", arrayOf<Any>(it.entryId)); record(it.entryId) }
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
        // The index counts only page entries, matching the order of the saved pages viewer. An
        // entry that is not found gives -1, which is clamped to 0.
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
    /**
     * Each row of the category takes the undo path on its own, so the snackbar is asked for once
     * per row.
     */
    fun onCategoryDelete(element: ShoppingListCategory) = rowsOfCategory(element.categoryId).forEach { deleteWithUndo(it.entryId) }
    fun onCategoryEdit(element: ShoppingListCategory) = onHeaderStartImageClicked()

    fun onPriceSelected(element: ShoppingListPrice, removeItem: Boolean) = setChecked(element.listEntryId, removeItem)
    /** A typed product opens its search results; with none found, the observed phrases' screen. */
    fun onPriceOpen(element: ShoppingListPrice) {
        // Only a count of exactly 0 opens the observed phrases; a name not counted yet (null)
        // opens the search results.
        if (searchCounts[element.name] == 0) view?.onDortaBexClick() else view?.openSearchResults(element.name, element.listEntryId)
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
    fun onSimpleOpen(element: ShoppingListSimpleProduct) {
        // An offer with a stored deep link opens that link; any other falls back to openPreview.
        deepLinks[element.listEntryId]?.let { view?.onDeepLink(it, null) } ?: openPreview(element.listEntryId)
    }
    fun onSimpleLongClick(element: ShoppingListSimpleProduct) = edit(element.listEntryId)
    fun onSimpleMove(element: ShoppingListSimpleProduct) = moveToEnd(element.listEntryId)
    fun onSimpleSelectAll(element: ShoppingListSimpleProduct) = setAllChecked(true)
    fun onSimpleDelete(element: ShoppingListSimpleProduct) = askDelete(element.listEntryId)
    fun onSimpleEdit(element: ShoppingListSimpleProduct) = edit(element.listEntryId)

    /**
     * Selecting the search header ticks every visible result, whatever removeItem says.
     */
    fun onSearchSelected(element: ShoppingListSearchHeader, removeItem: Boolean) = onSearchResultSelectAll()
    fun onSearchOpen(element: ShoppingListSearchHeader) = onSearchStateChanged(element.query, true)
    fun onSearchLongClick(element: ShoppingListSearchHeader) = onSearchStateChanged(element.query, true)
    fun onSearchMove(element: ShoppingListSearchHeader) = Unit
    fun onSearchSelectAll(element: ShoppingListSearchHeader) = onSearchResultSelectAll()
    fun onSearchDelete(element: ShoppingListSearchHeader) = visibleRows().forEach { deleteWithUndo(it.entryId) }
    fun onSearchEdit(element: ShoppingListSearchHeader) = onSearchStateChanged(element.query, true)

    /**
     * Rows without a category count as NO_CATEGORY, the same id toItems gives their header.
     */
    private fun rowsOfCategory(categoryId: Long) = elements.filter { (it.categoryId ?: NO_CATEGORY) == categoryId }

    private fun setCategoryChecked(categoryId: Long, checked: Boolean) = write {
        rowsOfCategory(categoryId).forEach {
            execSQL("UPDATE list_entry SET checked = ? WHERE le_id = ?", arrayOf<Any>(if (checked) 1 else 0, it.entryId))
            record(it.entryId)
        }
    }

    private fun setChecked(entryId: Long, checked: Boolean) = write {
        execSQL("UPDATE list_entry SET checked = ? WHERE le_id = ?", arrayOf<Any>(if (checked) 1 else 0, entryId))
        record(entryId)
    }

    /**
     * One statement ticks or unticks every entry of the list, then each row in elements is queued.
     * refreshVisibleItems runs before the reload.
     */
    private fun setAllChecked(checked: Boolean) = write({ view?.refreshVisibleItems() }) {
        execSQL("UPDATE list_entry SET checked = ? WHERE shopping_list_id = ?", arrayOf<Any>(if (checked) 1 else 0, shoppingListId))
        elements.forEach { record(it.entryId) }
    }

    private fun moveToEnd(entryId: Long) = write {
        // Moves the entry after the list's highest position, or to 0 when the list has no entries.
        // For positions 0, 1 and 4, the entry moves to 5.
        execSQL(
            "UPDATE list_entry SET position = (SELECT COALESCE(MAX(position) + 1, 0) FROM list_entry WHERE shopping_list_id = ?) WHERE le_id = ?",
            arrayOf<Any>(shoppingListId, entryId)
        )
    }

    private fun deleteWithUndo(entryId: Long) {
        // The entry is only hidden here. Its row leaves the database in
        // permanentlyDeleteNonSearchedItems, or comes back through undeleteProducts.
        pendingDeletion += entryId
        show()
        view?.onSwipeTutorialsShown()
        view?.showProductDeletedSnackBar()
    }

    private fun askDelete(entryId: Long) {
        val view = view ?: return
        // The dialog depends on the entry's table. An entry that is unknown or not in elements
        // gets the generic product dialog.
        when (elements.firstOrNull { it.entryId == entryId }?.table) {
            TABLE_PAGE -> view.showDeletePageDialog(entryId)
            "leaflet_image_product" -> view.showDeleteLeafletImageProductDialog(entryId)
            "extended_image_product" ->
                if (entryId in brateLorEntries) view.showDeleteBrateLorDialog(entryId) else view.showDeleteExtendedLeafletImageProductDialog(entryId)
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

    /**
     * Opening a row's preview goes to the same editor as editing it.
     */
    private fun openPreview(entryId: Long) = edit(entryId)

    /**
     * Queues a change of the entry's product for the server (shopping_list_action_to_sync, sent by
     * SendShoppingListActionsToSyncWorker): its product's id, its table as the product type, whether it is bought.
     */
    private fun androidx.sqlite.db.SupportSQLiteDatabase.record(entryId: Long, operation: Int = ShoppingListActionToSyncSaver.OPERATION_UPDATE) {
        // Entries not in elements are skipped, so nothing is queued for them.
        val row = elements.firstOrNull { it.entryId == entryId } ?: return
        // The checked state is read inside the same write, so the queued state is the one just
        // written; a missing row counts as false.
        val checked = query("SELECT checked FROM list_entry WHERE le_id = ?", arrayOf<Any>(entryId)).use { it.moveToFirst() && it.getInt(0) == 1 }
        // product_state_properties holds a small JSON object such as {"checked":true}, and
        // product_type is the table's index from productTypeOf.
        execSQL(
            "INSERT INTO shopping_list_action_to_sync (product_local_id, shopping_list_id, product_type, operation_type, product_state_properties) " +
                "VALUES (?, ?, ?, ?, ?)",
            arrayOf<Any>(row.productId, shoppingListId, productTypeOf(row.table), operation, "{\"checked\":$checked}")
        )
    }

    /** Runs [block] on the database off the main thread, then [after] and a reload. */
    private fun write(after: () -> Unit = {}, block: androidx.sqlite.db.SupportSQLiteDatabase.() -> Unit) {
        scope.launch {
            // The writable database is opened on the IO dispatcher; after and reload then run back
            // on the main scope.
            withContext(ioDispatcher) { database.openHelper.writableDatabase.block() }
            after()
            reload()
        }
    }

    private fun reload() {
        scope.launch {
            // A null name means no such list exists, so the screen closes and nothing more is
            // read.
            val name = repository.getShoppingListName(shoppingListId)
            if (name == null) {
                view?.closeScreen()
                return@launch
            }
            val (sort, shared) = withContext(ioDispatcher) {
                // A non-null sync_id in column 1 marks the list as shared, and my_own equal to 1
                // marks the user's own list.
                database.query("SELECT sort_type, sync_id, my_own FROM shopping_list WHERE sl_id = ?", arrayOf<Any>(shoppingListId)).use {
                    it.moveToFirst()
                    SortType.of(it.getInt(0)) to ShoppingListSharedInfo(!it.isNull(1), it.getInt(2) == 1)
                }
            }
            sortType = sort
            listName = name
            mode = if (shared.isMyOwn) RemoveOrLeaveShoppingListMode.Remove() else RemoveOrLeaveShoppingListMode.Leave
            // The summary loader shows only before the first show.
            if (!listSetUp) view?.onSummaryLoading()
            elements = withContext(ioDispatcher) { readRows() }
            val brands = LongSparseArray<Image>()
            withContext(ioDispatcher) { readOffers(brands) }
            // The view may have been detached during the reads; then nothing is shown and counts
            // are not fetched.
            val view = view ?: return@launch
            view.setBrandImages(brands)
            view.bindHeader(name, elements.count { it.table == TABLE_PAGE })
            view.onSharedInfoChanged(shared)
            if (shared.isShared) view.showMembersOption() else view.hideMembersOption()
            view.onModeChanged(mode)
            view.showShareOption()
            view.hideProgress()
            show()
            // Counts are fetched after the rows are shown, and new ones reach the view through
            // onSearchCountsFetched.
            fetchSearchCounts()
        }
    }

    /** Asks the server how many offers it finds for each typed product not counted yet. */
    private suspend fun fetchSearchCounts() {
        // Asks only about typed products with no count yet, each name once. If milk appears twice
        // and bread is already counted, only milk is asked for.
        val names = elements.filter { it.table == "simple_product" && it.name !in searchCounts }.map { it.name }.distinct()
        if (names.isEmpty()) return
        // A failed request leaves searchCounts unchanged, so those names are asked for again on
        // the next reload.
        val fetched = runCatching { offers.getOffersCount(names) }.getOrNull()?.associate { it.keyword to it.count } ?: return
        // New counts are merged over the old ones.
        searchCounts = searchCounts + fetched
        view?.onSearchCountsFetched(fetched, searchCountProvider)
    }

    private fun syncIdOf(listId: Long): String? =
        database.query("SELECT sync_id FROM shopping_list WHERE sl_id = ?", arrayOf<Any>(listId)).use { if (it.moveToFirst()) it.getString(0) else null }

    /** Reads the list's offers' brand images into [brands] and their links, and which entries are BrateLor products. */
    private fun readOffers(brands: LongSparseArray<Image>) {
        val links = mutableMapOf<Long, String>()
        database.query(
            "SELECT le_id, brand_id, brand_image_url, redirect_deeplink FROM list_entry JOIN universal_product_offer p ON p.list_entry_id = le_id " +
                "WHERE shopping_list_id = ?", arrayOf<Any>(shoppingListId)
        ).use { c ->
            while (c.moveToNext()) {
                // Images are keyed by brand id, so when several offers share a brand, the last one
                // read sets the image.
                brands.put(c.getLong(1), Image(c.getString(2)))
                // Only entries with a non-null redirect link get one. The whole map is replaced on
                // each read.
                if (!c.isNull(3)) links[c.getLong(0)] = c.getString(3)
            }
        }
        deepLinks = links
        // Extended image products whose brand_id is set; askDelete uses this set to pick their
        // dialog.
        brateLorEntries = database.query(
            "SELECT le_id FROM list_entry JOIN extended_image_product p ON p.list_entry_id = le_id WHERE shopping_list_id = ? AND p.brand_id IS NOT NULL",
            arrayOf<Any>(shoppingListId)
        ).use { c -> generateSequence { if (c.moveToNext()) c.getLong(0) else null }.toSet() }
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
            // Asked for once, together with the first setup of the list.
            view.onSnackbarRequested()
        } else {
            view.onShoppingListElementsChanged(items)
        }
        when {
            // Any visible row shows the list. Otherwise a query shows the no-results state,
            // pending deletions the plain empty state, and an empty list its own state.
            rows.isNotEmpty() -> {
                view.onEmptyStateHidden()
                view.showList()
                // Only unbought rows are counted and priced. Prices 250 and 100 on unticked rows
                // give 350; with no priced row, the summary shows as empty.
                val toBuy = rows.filter { !it.checked }
                view.onShoppingListCountChanged(toBuy.size)
                val prices = toBuy.mapNotNull { it.price }
                if (prices.isEmpty()) view.onSummaryEmpty() else view.onTotalPriceChanged(prices.sum())
            }
            query.isNotEmpty() -> view.showNoResultsEmptyState()
            pendingDeletion.isNotEmpty() -> view.showEmptyState()
            else -> view.onListEmptyState()
        }
        // The saved position is applied once and then cleared.
        scrollPosition?.let { view.onScrollToPosition(it); scrollPosition = null }
    }

    private fun toItems(rows: List<Row>): List<Any> {
        val ordered = when (sortType) {
            SortType.ADDED -> rows
            // sortedBy is stable, so rows within a category keep their position order; rows
            // without a category sort as -1.
            SortType.CATEGORY -> rows.sortedBy { it.categoryId ?: NO_CATEGORY }
            SortType.NAME -> rows.sortedBy { it.name.lowercase() }
        }
        val items = mutableListOf<Any>()
        // The search header goes first, and only while a query is set.
        if (query.isNotEmpty()) items += ShoppingListSearchHeader(query)
        var category: Long? = null
        for (row in ordered) {
            // A header is added each time the category changes. Since the rows are sorted by
            // category, that happens once per category.
            if (sortType == SortType.CATEGORY && (row.categoryId ?: NO_CATEGORY) != category) {
                category = row.categoryId ?: NO_CATEGORY
                items += ShoppingListCategory(category)
            }
            // Maps tables to element classes. Typed products become ShoppingListPrice, and offers
            // become ShoppingListSimpleProduct. The image tables fall through to
            // ShoppingListImageElement, which carries the table name.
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
                // One query runs per product table. Column 7 is the product's own id, and column 6
                // is the entry position, used only by the sort below. Ties in position keep the
                // table order, because the sort is stable.
                Row(it.getLong(0), it.getLong(7), table, it.getString(1).orEmpty(), it.getInt(2) == 1,
                    if (it.isNull(3)) null else it.getLong(3), if (it.isNull(4)) null else it.getLong(4), it.getString(5)) to it.getInt(6)
            }.toList()
        }
    }.sortedBy { it.second }.map { it.first }

    /**
     * The order of PRODUCT_QUERIES matters twice: readRows reads the tables in it, and
     * productTypeOf sends a table's index. For example, simple_product is 0, leaflet_product 4 and
     * the page table 6; a table not in the list gives -1.
     */
    companion object {
        private const val KEY_POSITION = "shopping_list_position"
        private const val KEY_QUERY = "shopping_list_query"
        /**
         * The page table's name, used by the queries, the page counts and toItems.
         */
        private const val TABLE_PAGE = "leaflet_page_on_shopping_list"
        /**
         * The category id given to rows whose category is null, both when sorting and in their
         * header.
         */
        private const val NO_CATEGORY = -1L

        /** The product type a change of a product of [table] is sent with: the table's place in PRODUCT_QUERIES. */
        fun productTypeOf(table: String): Int = PRODUCT_QUERIES.indexOfFirst { it.first == table }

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
