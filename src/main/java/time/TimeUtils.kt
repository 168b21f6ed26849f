package time

import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * Day bounds in the device's time zone and the current time in seconds.
 */
object TimeUtils {
    fun startOfDay(timeInMillis: Long): Long = dayCalendar(timeInMillis).timeInMillis

    /** The last millisecond of the day holding [timeInMillis]. */
    fun endOfDay(timeInMillis: Long): Long =
        dayCalendar(timeInMillis).apply { add(Calendar.DAY_OF_MONTH, 1) }.timeInMillis - 1

    /** Whole days between two times (ms), in either order. */
    fun daysBetween(first: Long, second: Long): Long = TimeUnit.MILLISECONDS.toDays(abs(first - second))

    fun currentSeconds(): Long = System.currentTimeMillis() / 1000

    private fun dayCalendar(timeInMillis: Long): Calendar = Calendar.getInstance().apply {
        this.timeInMillis = timeInMillis
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }
}
