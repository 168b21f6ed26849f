package joining

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.work.WorkManager
import app.res.R
import app.ui.BaseDialogFragment
import com.brarato.brarato2.activities.shoppinglist.management.sync.list.ShareShoppingListsWorker

/**
 * Asks whether to join the shared list a link named; joining starts the work that brings the lists the server keeps
 * for the user (the joined one among them) onto the phone.
 */
class JoinShoppingListDialogFragment : BaseDialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog =
        AlertDialog.Builder(requireActivity())
            .setTitle(R.string.shopping_list_join_title)
            .setPositiveButton(R.string.dialog_confirm_ok) { _, _ ->
                ShareShoppingListsWorker.enqueue(WorkManager.getInstance(requireContext().applicationContext))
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
