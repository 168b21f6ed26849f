/*
 * Builds, without showing it, a long snackbar with the given text in the given layout.
 */
package snackbar

import android.view.ViewGroup
import com.google.android.material.snackbar.Snackbar

object SnackBarFactory {
    fun create(parentLayout: ViewGroup, messageText: String): Snackbar =
        Snackbar.make(parentLayout, messageText, Snackbar.LENGTH_LONG)
}
