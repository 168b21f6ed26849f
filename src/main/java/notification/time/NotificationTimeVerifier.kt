package notification.time

import app.notifications.TimeWindow
import time.TimeProvider

/** Whether now falls in the window's daily hours: from its start (inclusive) to its end (exclusive). */
class NotificationTimeVerifier(private val timeProvider: TimeProvider) {
    fun isAllowedTime(window: TimeWindow): Boolean {
        val now = timeProvider.now()
        return now >= window.startTime.toCalendar(now).timeInMillis && now < window.endTime.toCalendar(now).timeInMillis
    }
}
