package pageselection

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/** Told which page the user picked in the page selection dialog (1-based offset from the current). */
interface PageSelectionListener {
    fun selectPage(index: Int)
}

/** Lets the user pick a gallery page by number; the host (a PageSelectionListener) moves there. */
class PageSelectionDialogs : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val count = requireArguments().getInt(KEY_COUNT)
        val current = requireArguments().getInt(KEY_CURRENT)
        val pages = Array(count) { (it + 1).toString() }
        return AlertDialog.Builder(requireContext())
            .setSingleChoiceItems(pages, current) { dialog, which ->
                (activity as? PageSelectionListener)?.selectPage(which - current)
                dialog.dismiss()
            }
            .create()
    }

    companion object {
        private const val KEY_COUNT = "pages_count"
        private const val KEY_CURRENT = "current_page"

        fun create(pagesCount: Int, currentPage: Int) = PageSelectionDialogs().apply {
            arguments = Bundle().apply {
                putInt(KEY_COUNT, pagesCount)
                putInt(KEY_CURRENT, currentPage)
            }
        }
    }
}
