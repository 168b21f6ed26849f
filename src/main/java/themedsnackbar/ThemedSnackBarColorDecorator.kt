/*
 * Reads the activity's appTheme afresh on each decorate call, so a snackbar takes the skin that is
 * current when it is decorated.
 */
package themedsnackbar

import android.widget.TextView
import base.BaseActivity
import com.google.android.material.snackbar.Snackbar
import snackbardecorator.SnackBarColorDecorator

/** Colours a snackbar's text and action in the activity's skin. */
class ThemedSnackBarColorDecorator(private val activity: BaseActivity) : SnackBarColorDecorator {
    override fun decorate(snackbar: Snackbar) {
        val theme = activity.appTheme
        snackbar.setActionTextColor(theme.accentColor)
        // The message view is looked up by the Material library's id; when it is not found, the ?.
        // call leaves the text colour unchanged.
        snackbar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
            ?.setTextColor(theme.toolbarStyle.titleColor)
    }
}
