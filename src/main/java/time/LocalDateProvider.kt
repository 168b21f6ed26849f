package time

import org.joda.time.LocalDate

/**
 * Gives today's date in the device's time zone.
 */
class LocalDateProvider {
    fun now(): LocalDate = LocalDate.now()
}
