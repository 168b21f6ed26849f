/*
 * Shows a confirmation dialog for a PhoneNumber passed through fragment arguments, with a confirm
 * and a cancel button. Callers create it with newInstance, may attach an action with setOnConfirm,
 * then call showDialog. Confirming cancels the dialog and then runs that action; cancelling only
 * closes it.
 */
package app.phone.dialog

import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import app.res.R
import com.brarato.brarato2.activities.auth.model.PhoneNumber
import app.ui.BaseDialogFragment

class PhoneNumberDialog : BaseDialogFragment() {

    /**
     * This is read from the arguments on each access, and requireNotNull throws if the dialog was
     * built without newInstance.
     */
    private val phoneNumber: PhoneNumber
        get() = requireNotNull(requireArguments().getParcelable(ARG_PHONE_NUMBER))
    /**
     * onConfirm is a plain field and is not stored in the arguments, so a fragment recreated by
     * the system falls back to the no-op.
     */
    private var onConfirm: () -> Unit = { doNothing() }

    override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog = AlertDialog.Builder(requireActivity())
        .setTitle(R.string.phone_number_confirmation)
        .setMessage(getString(R.string.phone_number_confirmation_details, "${phoneNumber.prefix} ${phoneNumber.number}"))
        .setPositiveButton(R.string.phone_number_confirm) { dialog, _ -> onPositiveClick(dialog) }
        .setNegativeButton(R.string.cancel) { dialog, _ -> onNegativeClick(dialog) }
        .create()

    private fun onPositiveClick(dialog: DialogInterface) {
        dialog.cancel()
        onConfirm()
    }

    private fun onNegativeClick(dialog: DialogInterface) {
        dialog.cancel()
    }

    fun setOnConfirm(action: () -> Unit): PhoneNumberDialog {
        onConfirm = action
        return this
    }

    fun showDialog(fragmentManager: FragmentManager) {
        // The fragment tag is the class's simple name, PhoneNumberDialog.
        show(fragmentManager, this::class.java.simpleName)
    }

    companion object {
        private const val ARG_PHONE_NUMBER = "ARG_PHONE_NUMBER"

        fun newInstance(phoneNumber: PhoneNumber): PhoneNumberDialog = PhoneNumberDialog().apply {
            arguments = Bundle().apply {
                putParcelable(ARG_PHONE_NUMBER, phoneNumber)
            }
        }

        private fun doNothing() {
            // NO-OP
        }
    }
}
