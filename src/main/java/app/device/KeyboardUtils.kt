/*
 * Hides or shows the soft keyboard through the activity's InputMethodManager service.
 */
package app.device

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object KeyboardUtils {

    @JvmStatic
    fun hideKeyboard(activity: Activity) {
        val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE)
            as InputMethodManager
        // Hiding needs a window token from a focused view, so nothing happens when no view in the
        // activity has focus.
        activity.currentFocus?.let { currentFocusedView ->
            manager.hideSoftInputFromWindow(currentFocusedView.windowToken, 0)
        }
    }

    @JvmStatic
    fun showKeyboard(activity: Activity, view: View) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // SHOW_IMPLICIT asks for the keyboard as an implicit request rather than one the user
        // forced.
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}
