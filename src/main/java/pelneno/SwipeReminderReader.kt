/*
 * Read side of the swipe reminder counter, giving the number of recorded shows.
 */
package pelneno

interface SwipeReminderReader {
    fun getNumberOfSwipeReminderShown(): Int
}
