/*
 * Shows a confirmation AlertDialog with inflated content, a title from DialogTheme and a positive
 * button that runs an optional action. The factory stores the action and a cancelable flag on the
 * instance, and onCreateDialog applies that flag both to cancelling and to touches outside.
 */
package app.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.binding.ConfirmDialogBinding
import app.res.ResourceIds13
import app.ui.BaseDialogFragment
import theme.DialogTheme

class ConfirmationDialogFragment() : BaseDialogFragment() {
    companion object {
        fun newInstance(
            confirmAction: (() -> Unit)? = null,
            isDialogCancelable: () -> Boolean = {
                true
            }
        ): ConfirmationDialogFragment = ConfirmationDialogFragment().apply {
            this.confirmAction = confirmAction
            // Evaluated once, when the fragment is created
            this.isDialogCancelable = isDialogCancelable()
        }
    }

    /**
     * When null, the positive button only dismisses the dialog.
     */
    private var confirmAction: (() -> Unit)? = null
    private var isDialogCancelable = true

    private fun createContentView(): View =
        ConfirmDialogBinding.inflate(LayoutInflater.from(context)).root

    override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog {
        isCancelable = isDialogCancelable
        val dialog = AlertDialog.Builder(requireContext())
            .setView(createContentView())
            .setTitle(DialogTheme.confirmationDialog)
            .setPositiveButton(ResourceIds13.confirmButton) { _, _ -> confirmAction?.invoke() }
            .create()
        // Outside touches are set on the dialog separately from isCancelable, so the same flag is
        // applied again here.
        dialog.setCanceledOnTouchOutside(isDialogCancelable)
        return dialog
    }
}
