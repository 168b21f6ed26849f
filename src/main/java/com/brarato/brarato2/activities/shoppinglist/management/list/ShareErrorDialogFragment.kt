/*
 * A dialog showing why sharing a list failed. newInstance stores the title and subtitle in the
 * fragment arguments, and onCreateDialog reads them back.
 */
package com.brarato.brarato2.activities.shoppinglist.management.list

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import app.ui.BaseDialogFragment

/** Tells the user why sharing the list failed: a title and a subtitle, closed with OK. */
class ShareErrorDialogFragment : BaseDialogFragment() {
    /**
     * Reading from the arguments instead of fields keeps the text when the dialog is recreated,
     * because arguments are restored with the fragment.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog =
        AlertDialog.Builder(requireActivity())
            .setTitle(requireArguments().getString(ARG_TITLE))
            .setMessage(requireArguments().getString(ARG_SUBTITLE))
            .setPositiveButton(android.R.string.ok, null)
            .create()

    companion object {
        private const val ARG_TITLE = "title"
        private const val ARG_SUBTITLE = "subtitle"

        // Use this instead of the constructor; without arguments, requireArguments throws.
        fun newInstance(title: String, subtitle: String) = ShareErrorDialogFragment().apply {
            arguments = Bundle().apply { putString(ARG_TITLE, title); putString(ARG_SUBTITLE, subtitle) }
        }
    }
}
