/*
 * Parses "HH:mm" text with the current locale into an HourAndMinute, and turns any failure into
 * null after reporting it to the non-fatal logger.
 */
package app.notifications

import app.logging.NonFatalLogger
import java.text.SimpleDateFormat
import java.util.Calendar
import locale.LocaleSource

class HourAndMinuteParser(private val nonFatalLogger: NonFatalLogger) {
    private fun parseHourAndMinute(hourAndMinuteString: String): HourAndMinute {
        val dateFormat = SimpleDateFormat("HH:mm", LocaleSource.instance.current())
        val calendar = Calendar.getInstance()
        // The parsed Date falls on the epoch day, and the Calendar is used only to read the hour
        // and minute back out. Both use the default time zone, so they agree.
        calendar.time = requireNotNull(dateFormat.parse(hourAndMinuteString))
        return HourAndMinute(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE))
    }

    fun parseOrNull(hourAndMinuteString: String): HourAndMinute? {
        return try {
            parseHourAndMinute(hourAndMinuteString)
        } catch (e: Exception) {
            nonFatalLogger.reportHourAndMinuteParse(e)
            null
        }
    }
}
