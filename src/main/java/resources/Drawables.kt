package resources

import com.brarato.brarato2.R

/** Drawables the notifications name. */
object Drawables {
    val notificationIcon = R.drawable.ic_push_notification
    val congratulationsIcon = R.drawable.favourites_congratulations_icon
}
