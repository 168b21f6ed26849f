package app.dialogs.common

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.binding.ConfirmDialogBinding
import app.res.R
import app.ui.BaseDialogFragment
import fragments.FragmentFinder

/**
 * A dialog showing a positive and a negative button,
 * confirming that the user wants to perform this action.
 */
class ConfirmDialogFragment : BaseDialogFragment() {

    /**
     * Set in onAttach, so the listener is present before any button can be clicked.
     */
    private lateinit var listener: ConfirmListener

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = FragmentFinder.find(this, ConfirmListener::class.java)
    }

    /**
     * Only the positive button notifies the listener. Cancel, back press and outside touch close
     * the dialog with no callback.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog {
        return AlertDialog.Builder(requireContext())
                .setView(createContentView())
                .setTitle(R.string.confirm_action_dialog_title)
                .setPositiveButton(R.string.common_dialog_confirm_button) { _, _ ->
                    notifyConfirmed()
                }
                .setNegativeButton(R.string.common_dialog_cancel_button, null)
                .create()
    }

    private fun createContentView(): View {
        val binding = ConfirmDialogBinding.inflate(LayoutInflater.from(context))

        return binding.root
    }

    private fun notifyConfirmed() {
        listener.onConfirmed()
    }

    companion object {

        fun newInstance(): ConfirmDialogFragment {
            return ConfirmDialogFragment()
        }

    }

    /**
     * Whatever FragmentFinder finds for this fragment must implement this, or onAttach cannot
     * assign the listener.
     */
    interface ConfirmListener {
        fun onConfirmed()
    }

}
