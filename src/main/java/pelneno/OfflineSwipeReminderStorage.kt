/*
 * Keeps a count of swipe reminder shows in preferences. It starts at 0 when nothing is stored, and
 * each markSwipeReminderShown call reads the count and writes it back plus one.
 */
package pelneno

import app.preferences2.PreferenceHelper
import storage.Modifier

class OfflineSwipeReminderStorage(modifier: Modifier) : PreferenceHelper(modifier), SwipeReminderReader, SwipeReminderWriter {

    override fun getNumberOfSwipeReminderShown(): Int = getInt(NUMBER_OF_TIMES_REMINDER_SHOWN_KEY, 0)

    override fun markSwipeReminderShown() {
        putInt(NUMBER_OF_TIMES_REMINDER_SHOWN_KEY, getNumberOfSwipeReminderShown() + 1)
    }

    companion object {
        private const val NUMBER_OF_TIMES_REMINDER_SHOWN_KEY = "numberOfSwipeReminderAnimationOnBrandShown"
    }
}
