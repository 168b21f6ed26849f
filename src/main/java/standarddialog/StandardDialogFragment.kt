package standarddialog

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import app.binding.ConfirmDialogBinding
import app.res.ResourceIds13
import app.ui.BaseDialogFragment
import theme.DialogTheme

/**
 * A server-configured standard dialog on the main screen, shown with the tree's confirmation dialog
 * content; its configured name stays in the arguments so a rebuilt fragment keeps it.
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

        fun newInstance(dialogName: String) = StandardDialogFragment().apply {
            arguments = bundleOf(DIALOG_NAME to dialogName)
        }
    }
}
