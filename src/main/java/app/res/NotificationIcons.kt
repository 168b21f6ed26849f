package app.res

import com.brarato.brarato2.R

/** The small icon of the app's notifications. */
object NotificationIcons {
    val smallIcon = R.drawable.ic_push_notification
}
