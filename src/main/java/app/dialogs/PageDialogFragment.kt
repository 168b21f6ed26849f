/*
 * Confirmation dialog for sharing a page. newInstance stores the page id in the arguments Bundle,
 * onCreate reads it back, and the OK button passes it to the PageListener that FragmentFinder
 * resolves on attach. Because the id lives in arguments, a fragment the system recreates with the
 * default constructor still has the same id. Cancel closes the dialog without notifying anyone.
 */
package app.dialogs

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import app.res.R
import app.ui.BaseDialogFragment
import fragments.FragmentFinder

class PageDialogFragment : BaseDialogFragment() {

    private lateinit var listener: PageListener

    private var pageId: Long = 0

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = FragmentFinder.find(this, PageListener::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A fragment created without newInstance fails here with IllegalStateException.
        val args = arguments ?: throw IllegalStateException("args bundle could not be null")
        pageId = args.getLong(ARG_PAGE_ID)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog {
        return AlertDialog.Builder(requireActivity())
            .setTitle(R.string.dialog_confirm_sharing_page)
            .setPositiveButton(R.string.dialog_confirm_ok) { _, _ ->
                listener.onPageConfirmed(pageId)
            }
            .setNegativeButton(R.string.common_dialog_cancel_button, null)
            .create()
    }

    companion object {

        fun newInstance(pageId: Long): PageDialogFragment {
            val args = Bundle().apply {
                putLong(ARG_PAGE_ID, pageId)
            }

            return PageDialogFragment().apply {
                arguments = args
            }
        }

        private const val ARG_PAGE_ID = "pageId"

    }

}
