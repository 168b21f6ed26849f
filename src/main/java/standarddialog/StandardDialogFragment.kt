package standarddialog

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.favourites.removelast.RemoveLastFavoriteShopDialog
import com.brarato.brarato2.activities.location.ui.ask.LocationAskDialogFragment
import app.binding.ConfirmDialogBinding
import app.res.ResourceIds13
import app.ui.BaseDialogFragment
import rateus.RateUsDialog
import theme.DialogTheme

/**
 * A server-configured standard dialog on the main screen: a name the tree has a dialog for shows that
 * dialog, any other the tree's confirmation dialog content, its configured name kept in the arguments
 * so a rebuilt fragment keeps it.
 */
class StandardDialogFragment : BaseDialogFragment() {

    val dialogName: String? get() = arguments?.getString(DIALOG_NAME)

    override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog =
        AlertDialog.Builder(requireContext())
            .setView(ConfirmDialogBinding.inflate(LayoutInflater.from(context)).root)
            .setTitle(DialogTheme.confirmationDialog)
            .setPositiveButton(ResourceIds13.confirmButton, null)
            .create()

    companion object {
        private const val DIALOG_NAME = "dialog_name"

        /** The tree's own dialog for a configured name; null where the tree has none. */
        fun ownDialog(dialogName: String): DialogFragment? = when (dialogName) {
            "RATE_APP" -> RateUsDialog.newInstance()
            "SHOP_REMOVE_FROM_FAVORITES_CLICK" -> RemoveLastFavoriteShopDialog.newInstance()
            "LOCATION_FOREGROUND_RATIONALE" -> LocationAskDialogFragment.newInstance()
            else -> null
        }

        fun newInstance(dialogName: String): DialogFragment = ownDialog(dialogName) ?: StandardDialogFragment().apply {
            arguments = bundleOf(DIALOG_NAME to dialogName)
        }
    }
}
