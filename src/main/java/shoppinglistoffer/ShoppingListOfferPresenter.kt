package shoppinglistoffer

import android.os.Bundle
import com.brarato.brarato2.model.shoppinglist.request.LeafletUniversalProductOfferAddRequest
import com.brarato.brarato2.services.shoppinglist.storeElementAddRequest
import com.brarato.database.BlixRoomDatabase
import com.brarato.database.ShoppingListDatabase
import com.squareup.moshi.Moshi
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Puts a leaflet offer on a shopping list for its headless screen. With more than one list the user picks
 * them in the manage-lists dialog; otherwise the request is stored (table shopping_list_element_add_request,
 * no list named, so the last used list takes it) and the screen has AddShoppingListElementWorker send it.
 * A request that can't be stored is told as a failure. Either way the screen then closes itself. Done once per request: a restored screen only closes.
 */
class ShoppingListOfferPresenter(
    private val addRequest: LeafletUniversalProductOfferAddRequest,
    private val shoppingListDatabase: ShoppingListDatabase,
    private val requestDatabase: BlixRoomDatabase,
    private val moshi: Moshi,
    private val ioDispatcher: CoroutineDispatcher,
    mainDispatcher: CoroutineDispatcher,
    private val addedElements: shoppinglistupdates.ShoppingListElementAddedUpdateSubscriber,
) : CoroutineScope {

    override val coroutineContext: CoroutineContext = SupervisorJob() + mainDispatcher

    private var view: ShoppingListOfferView? = null
    private var handled = false
    private var work: Job? = null

    fun restoreState(savedInstanceState: Bundle) {
        handled = savedInstanceState.getBoolean(KEY_HANDLED)
    }

    fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(KEY_HANDLED, handled)
    }

    fun attachView(view: ShoppingListOfferView) {
        this.view = view
    }

    fun detachView() {
        view = null
        cancel()
    }

    fun onStart() {
        if (handled) {
            view?.dismissSelf()
            return
        }
        if (work?.isActive == true) return
        work = launch {
            val lists = withContext(ioDispatcher) {
                shoppingListDatabase.query("SELECT COUNT(*) FROM shopping_list", null).use { if (it.moveToFirst()) it.getInt(0) else 0 }
            }
            if (lists > 1) {
                view?.showManageListsDialog(addRequest)
            } else {
                try {
                    val elementId = withContext(ioDispatcher) { requestDatabase.storeElementAddRequest(moshi, addRequest) }
                    view?.enqueueShoppingListElement(elementId)
                    addedElements.notifyElementAddResponse(
                        com.brarato.brarato2.model.shoppinglist.response.LeafletUniversalProductOfferAddResponse(addRequest)
                    )
                } catch (e: android.database.SQLException) {
                    addedElements.notifyElementAddFailure(shoppinglistupdates.ShoppingListElementAddFailure(addRequest))
                }
            }
            handled = true
            view?.dismissSelf()
        }
    }

    private companion object {
        const val KEY_HANDLED = "shopping_list_offer_handled"
    }
}
