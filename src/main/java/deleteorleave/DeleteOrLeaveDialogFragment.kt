/*
 * Builds a confirm dialog from arguments written by newInstance: the list's id, its name as the
 * message, and whether the action is leave or remove. The host listener is resolved in onAttach,
 * which runs before onCreateDialog, so the positive button can report the choice; cancel just
 * closes the dialog. Everything the dialog needs lives in the arguments bundle, which is kept when
 * the fragment is recreated.
 */
package deleteorleave

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import app.res.R
import app.ui.BaseDialogFragment
import com.brarato.brarato2.activities.shoppinglist.management.list.RemoveOrLeaveShoppingListMode
import fragments.FragmentFinder

/** Asks whether to remove the user's own list (or leave a list shared with the user); the positive button tells the host. */
class DeleteOrLeaveDialogFragment : BaseDialogFragment() {

    /** Told which list the user removes or leaves. */
    interface DeleteOrLeaveListener {
        fun onRemoveOrLeave(shoppingListId: Long, mode: RemoveOrLeaveShoppingListMode)
    }

    private lateinit var listener: DeleteOrLeaveListener

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = FragmentFinder.find(this, DeleteOrLeaveListener::class.java)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog {
        val args = requireArguments()
        val leave = args.getBoolean(ARG_LEAVE)
        // The mode travels as a boolean, so Leave comes back as Leave and any other mode comes
        // back as a new Remove(). For example, newInstance(42, name, Leave) gives the leave title,
        // and a click reports (42, Leave).
        val mode = if (leave) RemoveOrLeaveShoppingListMode.Leave else RemoveOrLeaveShoppingListMode.Remove()
        return AlertDialog.Builder(requireActivity())
            .setTitle(if (leave) R.string.shopping_list_leave else R.string.shopping_list_remove)
            .setMessage(args.getString(ARG_NAME))
            .setPositiveButton(R.string.dialog_confirm_ok) { _, _ -> listener.onRemoveOrLeave(args.getLong(ARG_ID), mode) }
            .setNegativeButton(R.string.common_dialog_cancel_button, null)
            .create()
    }

    companion object {
        private const val ARG_ID = "shoppingListId"
        private const val ARG_NAME = "shoppingListName"
        private const val ARG_LEAVE = "leave"

        fun newInstance(shoppingListId: Long, shoppingListName: String, mode: RemoveOrLeaveShoppingListMode) =
            DeleteOrLeaveDialogFragment().apply {
                arguments = Bundle().apply {
                    putLong(ARG_ID, shoppingListId)
                    putString(ARG_NAME, shoppingListName)
                    putBoolean(ARG_LEAVE, mode == RemoveOrLeaveShoppingListMode.Leave)
                }
            }
    }
}
