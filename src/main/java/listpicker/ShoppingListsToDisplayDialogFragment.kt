/*
 * Shows a picker of the user's shopping lists and opens the one picked. The dialog is built with
 * an empty adapter, and a coroutine in the fragment's lifecycle scope fills it from the repository
 * afterwards. The current list id and the reopen flag travel in the arguments bundle. onClosed is
 * kept only in a field set by newInstance, and onDismiss runs it.
 */
package listpicker

import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import app.di.ComponentProvider
import app.res.R
import app.ui.BaseDialogFragment
import com.brarato.brarato2.activities.shoppinglist.management.list.ShoppingListActivity
import kotlinx.coroutines.launch

/**
 * Lists the user's shopping lists (the one on screen marked); picking another opens it. [onClosed] runs when the
 * dialog goes.
 */
class ShoppingListsToDisplayDialogFragment : BaseDialogFragment() {
    /**
     * This callback is not in the arguments, so a fragment the system recreates from its arguments
     * has this empty default.
     */
    private var onClosed: () -> Unit = {}

    override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog {
        val currentId = requireArguments().getLong(ARG_ID)
        // The adapter is the dialog's from the start, so the names show whether they come before or after it is shown.
        val names = android.widget.ArrayAdapter<String>(requireActivity(), android.R.layout.simple_list_item_1)
        // Filled by the coroutine below from the same list the names come from, so positions in
        // names and lists match. Until it loads, the adapter is empty and offers nothing to tap.
        var lists = emptyList<Pair<Long, String>>()
        val dialog = AlertDialog.Builder(requireActivity())
            .setTitle(R.string.shopping_list_pick_title)
            .setNegativeButton(R.string.common_dialog_cancel_button, null)
            .setAdapter(names) { _, position ->
                val id = lists[position].first
                // Picking the list already on screen does nothing unless the reopen flag was set.
                if (id != currentId || requireArguments().getBoolean(ARG_REOPEN)) ShoppingListActivity.start(requireContext(), id)
            }
            .create()
        val repository = ComponentProvider.get(this).getShoppingListInternalRepository()
        lifecycleScope.launch {
            lists = repository.getShoppingLists()
            // The current list is marked. For example, if id 7 named Groceries is on screen, its
            // row reads "✓ Groceries".
            names.addAll(lists.map { (id, name) -> if (id == currentId) "✓ $name" else name })
        }
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onClosed()
    }

    companion object {
        private const val ARG_ID = "shoppingListId"
        private const val ARG_REOPEN = "reopenCurrent"

        fun newInstance(shoppingListId: Long, reopenCurrent: Boolean, onClosed: () -> Unit) =
            ShoppingListsToDisplayDialogFragment().apply {
                this.onClosed = onClosed
                arguments = Bundle().apply { putLong(ARG_ID, shoppingListId); putBoolean(ARG_REOPEN, reopenCurrent) }
            }
    }
}
