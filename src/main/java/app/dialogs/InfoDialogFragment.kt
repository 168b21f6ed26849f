/*
 * Shows a styled dialog with inflated info content and reports its closing to a DismissListener
 * that FragmentFinder resolves on attach. The dialog has two exits: the close button, and a cancel
 * such as back press or an outside tap. Both call onDismissed, so the listener hears either way
 * out.
 */
package app.dialogs

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.binding.InfoDialogBinding
import app.res.R
import app.ui.BaseDialogFragment
import fragments.FragmentFinder

class InfoDialogFragment : BaseDialogFragment() {

    private lateinit var listener: DismissListener

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = FragmentFinder.find(this, DismissListener::class.java)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog {
        return AlertDialog.Builder(requireContext(), R.style.DialogStyle)
            .setView(createContentView())
            .create()
    }

    /**
     * Inflated without a parent because AlertDialog supplies the container through setView.
     */
    @SuppressLint("InflateParams")
    private fun createContentView(): View {
        val binding = InfoDialogBinding.inflate(LayoutInflater.from(requireContext()))

        binding.closeButton.setOnClickListener {
            dismiss()
            // dismiss() does not go through onCancel, so the listener has to be told here
            // explicitly.
            listener.onDismissed()
        }

        return binding.root
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        listener.onDismissed()
    }

}
