/*
 * A dialog fragment, created through newInstance without arguments, that asks for a rating. Only
 * the positive button acts; the negative one just closes the dialog.
 */
package rateus

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.brarato.brarato2.R

/** Asks the user to rate the app; agreeing opens the app's store page. */
class RateUsDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AlertDialog.Builder(requireContext())
        .setTitle(R.string.rate_us_title)
        .setMessage(R.string.rate_us_message)
        .setPositiveButton(R.string.rate_us_positive) { _, _ -> openStorePage() }
        .setNegativeButton(R.string.rate_us_negative, null)
        .create()

    private fun openStorePage() {
        // The store listing is looked up by this app's own package name.
        val packageName = requireContext().packageName
        try {
            // The store app's link is tried first. When no app handles it, the same listing opens
            // as a web page.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
        }
    }

    companion object {
        fun newInstance() = RateUsDialog()
    }
}
