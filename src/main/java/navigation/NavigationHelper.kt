package navigation

import android.app.Activity

/** Moves between screens. */
object NavigationHelper {
    /** Back to the screen that opened [activity]. */
    fun goBack(activity: Activity) {
        activity.finish()
    }
}
