/*
 * Shows a confirmation dialog that offers to share the app. Creating the dialog tells the view
 * model it was shown. The positive button goes through the view model, which emits an event; this
 * fragment observes that event and starts the share intent.
 */
package app.sharing.prompt

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import app.R
import app.ui.BaseDialogFragment
import share.ShareIntentFactory

internal class ShareDialogFragment : BaseDialogFragment() {

    companion object {

        fun newInstance(): ShareDialogFragment {
            return ShareDialogFragment()
        }
    }

    private val viewModel: ShareDialogViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Observing in onCreate, before the dialog is built, means an observer bound to this
        // fragment's lifecycle is already in place when a share click emits.
        observeEvents()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog {
        this.viewModel.onDialogShown()

        // Both buttons close the dialog; cancel passes no listener, so it only dismisses.
        return AlertDialog.Builder(requireActivity(), R.style.AppTheme_Dialog_Alert)
            .setTitle(R.string.share_dialog_title)
            .setMessage(R.string.share_dialog_message)
            .setPositiveButton(R.string.share) { _, _ -> this.viewModel.onShareClicked() }
            .setNegativeButton(R.string.cancel, null)
            .create()
    }

    private fun observeEvents() {
        this.viewModel.events.observe(this) { this.shareApp() }
    }

    private fun shareApp() {
        startActivity(ShareIntentFactory.create(requireActivity()))
    }
}
