package joining

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import app.res.R
import app.ui.BaseDialogFragment
import com.brarato.brarato2.activities.shoppinglist.management.list.ShoppingListActivity

/**
 * Asks whether to join the shared list a link named; the list screen's presenter joins it on the server and brings
 * it onto the phone.
 */
class JoinShoppingListDialogFragment : BaseDialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog =
        AlertDialog.Builder(requireActivity())
            .setTitle(R.string.shopping_list_join_title)
            .setPositiveButton(R.string.dialog_confirm_ok) { _, _ ->
                (activity as? ShoppingListActivity)?.presenter?.onJoinConfirmed(requireArguments().getString(ARG_SYNC_ID).orEmpty())
            }
            .setNegativeButton(R.string.common_dialog_cancel_button, null)
            .create()

    companion object {
        private const val ARG_SYNC_ID = "shoppingListSyncId"

        fun newInstance(shoppingListSyncId: String) = JoinShoppingListDialogFragment().apply {
            arguments = Bundle().apply { putString(ARG_SYNC_ID, shoppingListSyncId) }
        }
    }
}
