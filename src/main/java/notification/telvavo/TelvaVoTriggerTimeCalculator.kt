/*
 * Computes when the repeating notification alarm first fires, using the config model loaded on
 * each call and the current time. With randomize set, it picks a random moment after the
 * configured start time. Without randomize, the first trigger is one polling interval from now.
 */
package notification.telvavo

import time.TimeProvider
import app.notifications.HourAndMinute
import app.notifications.NotificationTelvaVoModelConfigProvider
import app.random.RandomNumberProvider
import app.time.SpecificTimeCalculator
import java.util.concurrent.TimeUnit

class TelvaVoTriggerTimeCalculator(
    private val notificationTelvaVoModelConfigProvider: NotificationTelvaVoModelConfigProvider,
    private val randomNumberProvider: RandomNumberProvider,
    private val timeProvider: TimeProvider,
    private val specificTimeCalculator: SpecificTimeCalculator
) {
    /**
     * Delegates to SpecificTimeCalculator with the configured hour and minute; the nextDay flag
     * selects between the two candidate days tried below.
     */
    private fun calculateTriggerTime(hourAndMinute: HourAndMinute, nextDay: Boolean) =
        specificTimeCalculator.calculateTimeInMillis(
            hourAndMinute.hour,
            hourAndMinute.minute,
            nextDay
        )

    fun getNextTriggerTimeMillis(randomize: Boolean): Long {
        val notificationTelvaVoModel = notificationTelvaVoModelConfigProvider.loadModel()
        val currentTime = timeProvider.now()

        return if (randomize) {
            // Random moment within the allowed delay after today's start time, or tomorrow's if it already passed
            val calendarInMillis = calculateTriggerTime(notificationTelvaVoModel.startTime, false)

            // A start time equal to now is kept for today; only a strictly earlier one moves to
            // the next day. With a 09:00 start at 10:15, the next day's 09:00 is used.
            val startTime = if (calendarInMillis < currentTime) {
                calculateTriggerTime(notificationTelvaVoModel.startTime, true)
            } else {
                calendarInMillis
            }

            // The upper bound lies maxStartTimeDelayInMinutes after the chosen start, so 30
            // minutes adds 1,800,000 ms. A 09:00 start then gives a random time from about 09:00
            // to 09:30.
            val maxPeriod = TimeUnit.MINUTES.toMillis(notificationTelvaVoModel.maxStartTimeDelayInMinutes) + startTime
            randomNumberProvider.getRandomNumber(startTime, maxPeriod)
        } else {
            // A 15-minute polling frequency puts the first trigger 900,000 ms after now, the same
            // value the scheduler uses as the repeat interval.
            val frequencyInMillis = TimeUnit.MINUTES.toMillis(notificationTelvaVoModel.pollingFrequencyInMinutes)
            currentTime + frequencyInMillis
        }
    }
}
