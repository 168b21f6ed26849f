/*
 * Holds a time of day and builds a Calendar on the day of a given epoch time, with seconds and
 * milliseconds set to zero.
 */
package app.notifications

import java.util.Calendar

data class HourAndMinute(val hour: Int, val minute: Int) {
    fun toCalendar(calendarTime: Long): Calendar = Calendar.getInstance().apply {
        timeInMillis = calendarTime
        set(Calendar.HOUR_OF_DAY, hour)
        set(Calendar.MINUTE, minute)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }
}
