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
    private var onClosed: () -> Unit = {}

    override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog {
        val currentId = requireArguments().getLong(ARG_ID)
        val dialog = AlertDialog.Builder(requireActivity())
            .setTitle(R.string.shopping_list_pick_title)
            .setNegativeButton(R.string.common_dialog_cancel_button, null)
            .setItems(arrayOf<CharSequence>(), null)
            .create()
        val repository = ComponentProvider.get(this).getShoppingListInternalRepository()
        lifecycleScope.launch {
            val lists = repository.getShoppingLists()
            val names = lists.map { (id, name) -> if (id == currentId) "✓ $name" else name }
            dialog.listView?.adapter = android.widget.ArrayAdapter(dialog.context, android.R.layout.simple_list_item_1, names)
            dialog.listView?.setOnItemClickListener { _, _, position, _ ->
                val id = lists[position].first
                if (id != currentId || requireArguments().getBoolean(ARG_REOPEN)) ShoppingListActivity.start(requireContext(), id)
                dismiss()
            }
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
