package feed

import android.graphics.drawable.ColorDrawable
import base.BaseActivity

/** Prepares the main screen's window before its content is set: the window takes the theme's background. */
object MainScreenSetup {
    fun setup(activity: BaseActivity) {
        activity.window.setBackgroundDrawable(ColorDrawable(activity.appTheme.backgroundColor()))
    }
}
