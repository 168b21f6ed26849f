/*
 * Lists every shopping list for one leaflet offer and writes the user's ticks back as list
 * entries. Factory.create puts the offer request into the arguments, and onAttach injects the
 * database and dispatcher before any callback uses them. The list query runs on the IO dispatcher
 * and fills the adapter in the same order as lists, so row positions map to lists. The saving flag
 * makes sure the host is told exactly once, either from onDismiss or from the save coroutine.
 */
package managelists

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.leaflet.fetch.SaveUniversalProductOfferUseCase
import app.leaflet.fetch.removeListEntry
import com.brarato.brarato2.model.shoppinglist.request.LeafletUniversalProductOfferAddRequest
import com.brarato.database.ShoppingListDatabase
import fragments.FragmentFinder
import injection.FragmentInjector
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resources.R

/**
 * Chooses the shopping lists an offer of a leaflet page stands on: every list, ticked when it holds the
 * offer already. OK puts the offer on the newly ticked lists and takes it off the unticked ones; however the
 * dialog closes, its host (a [ManageListsListener]) is then told, so the page drops its temporary pin and
 * shows the saved ones again.
 */
class ManageListsDialogs : DialogFragment() {

    /**
     * Set by FragmentInjector in onAttach; reading it before then throws.
     */
    @Inject
    lateinit var database: ShoppingListDatabase

    @Inject
    lateinit var ioDispatcher: CoroutineDispatcher

    /**
     * Empty until the query finishes, so pressing OK before then writes nothing and only tells the
     * host.
     */
    private var lists: List<ListChoice> = emptyList()
    private var listener: ManageListsListener? = null
    /**
     * Set by save before the dialog closes after OK, so onDismiss then leaves the host call to the
     * save coroutine.
     */
    private var saving = false

    /**
     * Read from the arguments on each access; throws if the request is missing or has the wrong
     * type.
     */
    private val addRequest: LeafletUniversalProductOfferAddRequest
        get() = requireNotNull(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // Android 13 and later use the typed getParcelable; older versions use the untyped
                // call, where as? turns a wrong type into null.
                requireArguments().getParcelable(KEY_ADD_REQUEST, LeafletUniversalProductOfferAddRequest::class.java)
            } else {
                @Suppress("DEPRECATION")
                requireArguments().getParcelable<Parcelable>(KEY_ADD_REQUEST) as? LeafletUniversalProductOfferAddRequest
            },
        )

    override fun onAttach(context: Context) {
        // Runs before super.onAttach, so the injected fields are set before any later callback.
        FragmentInjector.inject(this)
        super.onAttach(context)
        // May be null; every notification below goes through ?., so a missing listener simply
        // tells no one.
        listener = FragmentFinder.findFragment(this, ManageListsListener::class.java)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Created empty; the list names are added once the query returns.
        val adapter = ArrayAdapter<String>(requireContext(), android.R.layout.simple_list_item_multiple_choice)
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.shopping_list_pick_title)
            .setAdapter(adapter, null)
            .setPositiveButton(android.R.string.ok) { d, _ -> save((d as AlertDialog).listView) }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
        // Must be multiple choice for setItemChecked and isItemChecked to keep several ticks.
        dialog.listView.choiceMode = ListView.CHOICE_MODE_MULTIPLE
        // Bound to this dialog's lifecycle: if the dialog goes away before the query ends, the
        // adapter is never filled.
        lifecycleScope.launch {
            lists = withContext(ioDispatcher) { readLists(addRequest.product.uuid) }
            adapter.addAll(lists.map { it.name })
            // Ticks each list that already holds the offer. For example, lists [A, B] with entry
            // ids [null, 7] tick only B.
            lists.forEachIndexed { position, list -> dialog.listView.setItemChecked(position, list.entryId != null) }
        }
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Cancel, back or an outside touch arrive here with saving false, so the host is told now.
        if (!saving) listener?.onTemporaryPinDismissed()
    }

    /** Runs past the dialog's end, on its host's lifecycle. */
    private fun save(listView: ListView) {
        saving = true
        // Read now, while the arguments are still reachable; the coroutine below runs after the
        // dialog is gone.
        val request = addRequest
        // Row positions match lists because the adapter was filled in list order.
        val chosen = lists.filterIndexed { position, _ -> listView.isItemChecked(position) }.toSet()
        // Uses the parent fragment's scope, or the activity's, so the writes outlive this dialog
        // but stop if that host is destroyed.
        val host: LifecycleOwner = parentFragment ?: requireActivity()
        val listener = listener
        val save = SaveUniversalProductOfferUseCase(database, ioDispatcher)
        host.lifecycleScope.launch {
            lists.forEach { list ->
                val entryId = list.entryId
                // Only changes are written. If A is ticked with no entry, the offer is saved to A;
                // if B is unticked with entry 7, entry 7 is removed. Unchanged lists are not
                // touched.
                if (list in chosen && entryId == null) {
                    save.saveOffer(request.product, request.pageData, list.id)
                } else if (list !in chosen && entryId != null) {
                    database.removeListEntry("universal_product_offer", entryId, ioDispatcher)
                }
            }
            // Runs after every write in the loop, so the host redraws pins from the saved state.
            listener?.onTemporaryPinDismissed()
        }
    }

    /** The lists, last used first, each with the entry that holds the offer on it, if one does. */
    private fun readLists(offerUuid: String): List<ListChoice> = database.query(
        "SELECT sl_id, name, (SELECT o.list_entry_id FROM universal_product_offer o JOIN list_entry le " +
            "ON le.le_id = o.list_entry_id WHERE le.shopping_list_id = sl_id AND o.offer_uuid = ? LIMIT 1) " +
            "FROM shopping_list ORDER BY last_user_usage_time_in_millis DESC, sl_id",
        arrayOf<Any>(offerUuid),
    ).use { c ->
        generateSequence { if (c.moveToNext()) ListChoice(c.getLong(0), c.getString(1), if (c.isNull(2)) null else c.getLong(2)) else null }
            .toList()
    }

    /**
     * entryId is null when the list does not hold the offer.
     */
    private data class ListChoice(val id: Long, val name: String, val entryId: Long?)

    companion object Factory {
        private const val KEY_ADD_REQUEST = "add_request"

        /**
         * Keeps the request in the arguments, which survive recreation; addRequest reads it back
         * from there.
         */
        fun create(addRequest: LeafletUniversalProductOfferAddRequest) = ManageListsDialogs().apply {
            arguments = bundleOf(KEY_ADD_REQUEST to addRequest)
        }
    }
}
