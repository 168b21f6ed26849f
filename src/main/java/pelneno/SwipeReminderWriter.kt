/*
 * Write side of the swipe reminder counter; each call records one show.
 */
package pelneno

interface SwipeReminderWriter {
    fun markSwipeReminderShown()
}
