package app.time

import java.util.Calendar

class SpecificTimeCalculator {

    /**
     * Today's (or, with nextDay, tomorrow's) given hour and minute in the device's time zone, in
     * milliseconds since the epoch.
     */
    fun calculateTimeInMillis(hour: Int, minute: Int, nextDay: Boolean): Long = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, hour)
        set(Calendar.MINUTE, minute)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
        if (nextDay) add(Calendar.DAY_OF_MONTH, 1)
    }.timeInMillis
}
