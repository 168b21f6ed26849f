/*
 * A confirm dialog whose list id travels in its arguments, set by newInstance; its positive button
 * reads the list in a coroutine and hands the joined text to the system chooser.
 */
package sharing

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import app.di.ComponentProvider
import app.res.R
import app.ui.BaseDialogFragment
import kotlinx.coroutines.launch
import share.ShareIntentFactory

/** Offers to share a list: the share sheet gets the list's name and the products still to buy, a line each. */
class ShareShoppingListDialogFragment : BaseDialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog {
        // requireArguments throws if no arguments were set; getLong gives 0 when the key is
        // missing.
        val listId = requireArguments().getLong(ARG_ID)
        val repository = ComponentProvider.get(this).getShoppingListInternalRepository()
        val activity = requireActivity()
        return AlertDialog.Builder(activity)
            .setTitle(R.string.shopping_list_share_title)
            .setPositiveButton(R.string.shopping_list_share) { _, _ ->
                activity.lifecycleScope.launch {
                    // The coroutine runs in the activity's lifecycleScope, so it outlives the
                    // dismissed dialog but is cancelled with the activity; a null name ends it
                    // with no share.
                    val name = repository.getShoppingListName(listId) ?: return@launch
                    // Example: name Weekend with milk and eggs to buy gives three lines, Weekend,
                    // - milk, - eggs; with nothing to buy only the name is sent.
                    val text = (listOf(name) + repository.getNamesToBuy(listId).map { "- $it" }).joinToString("\n")
                    activity.startActivity(ShareIntentFactory.getShareIntentUrl(activity, text))
                }
            }
            .setNegativeButton(R.string.common_dialog_cancel_button, null)
            .create()
    }

    companion object {
        private const val ARG_ID = "shoppingListId"

        fun newInstance(listId: Long) = ShareShoppingListDialogFragment().apply {
            arguments = Bundle().apply { putLong(ARG_ID, listId) }
        }
    }
}
