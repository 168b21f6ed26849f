package dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.R

/** Asks whether to keep a card code that its kind's barcodes can't show; the confirm runs [onSaveClicked]. */
class InvalidCodeFormatDialog : DialogFragment() {
    private var onSaveClicked: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Recreated after a process death the action is gone: the dialog then only closes.
        if (onSaveClicked == null) dismissAllowingStateLoss()
        return AlertDialog.Builder(requireContext())
            .setMessage(R.string.loyalty_cards_invalid_code_format_dialog_text)
            .setPositiveButton(R.string.loyalty_cards_save_card_button_text) { _, _ -> onSaveClicked?.invoke() }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    companion object {
        fun newInstance(onSaveClicked: () -> Unit): InvalidCodeFormatDialog =
            InvalidCodeFormatDialog().also { it.onSaveClicked = onSaveClicked }
    }
}
