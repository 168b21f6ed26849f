/*
 * A dialog fragment with one OK button that shows the alcohol-consent refusal message. Its close
 * callback is passed in through `newInstance`.
 */
package alcoholconsent

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.brarato.brarato2.R

/** Tells that leaflets with alcohol offers stay hidden after the user refused; [onClosed] runs when it closes. */
class AlcoholConsentRefusalDialogFragment : DialogFragment() {

    /**
     * This defaults to doing nothing, so a fragment not made by `newInstance` closes without a
     * callback.
     */
    private var onClosed: () -> Unit = {}

    /**
     * The OK button has no listener, so clicking it only dismisses the dialog, which still reaches
     * `onDismiss`.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.alcohol_consent_refusal_message)
            .setPositiveButton(android.R.string.ok, null)
            .create()

    /**
     * The callback runs whichever way the dialog closes.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onClosed()
    }

    /**
     * Use `newInstance` to create the fragment, because only it sets the callback.
     */
    companion object {
        fun newInstance(onClosed: () -> Unit) = AlcoholConsentRefusalDialogFragment().also { it.onClosed = onClosed }
    }
}
