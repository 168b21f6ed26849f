/*
 * Holds drawable resource ids as plain Int values, read once when the object first loads, for
 * callers that need a drawable resource id.
 */
package resources

import com.brarato.brarato2.R

/** Drawables the notifications name. */
object Drawables {
    val notificationIcon = R.drawable.ic_push_notification
    val congratulationsIcon = R.drawable.favourites_congratulations_icon

    // The observed-phrase row's swipe actions
    val muteActiveIcon = R.drawable.observed_phrase_mute_icon
    val muteInactiveIcon = R.drawable.observed_phrase_unmute_icon
    val editIcon = R.drawable.observed_phrase_edit_icon
    val removeIcon = R.drawable.observed_phrase_remove_icon
}
