package navigation

import android.app.Activity
import androidx.core.app.NavUtils

/**
 * Goes up from [activity] to its parent screen, as the manifest names it; throws
 * IllegalArgumentException when the manifest names none.
 */
object UpNavigator {
    fun navigateUp(activity: Activity) {
        val upIntent = NavUtils.getParentActivityIntent(activity)
            ?: throw IllegalArgumentException("${activity.javaClass.simpleName} has no parent activity")
        NavUtils.navigateUpTo(activity, upIntent)
    }
}
