/*
 * Tells whether the next poll, pollingFrequencyInMinutes after now, falls outside the TelvaVo
 * window. Both window bounds are built with toCalendar from that poll time.
 */
package app.notifications

import java.util.concurrent.TimeUnit
import time.TimeProvider

class NotificationTelvaVoTimeChecker(
    private val modelConfigProvider: NotificationTelvaVoModelConfigProvider,
    private val timeProvider: TimeProvider
) {
    // Checks whether the time of the next poll falls outside the configured window.
    fun isOutsideActiveHours(): Boolean {
        val modelConfig = modelConfigProvider.loadModel()
        // For example, 20:30 plus the default 180 minutes gives 23:30, which is outside
        // 08:00–22:00.
        val currentTime = timeProvider.now() + TimeUnit.MINUTES.toMillis(modelConfig.pollingFrequencyInMinutes)
        val startTimeInMillis = modelConfig.startTime.toCalendar(currentTime).timeInMillis
        val endTimeInMillis = modelConfig.endTime.toCalendar(currentTime).timeInMillis

        // Both bounds are inclusive. If end converts to earlier than start, the range is empty and
        // this always returns true.
        return !(currentTime in startTimeInMillis..endTimeInMillis)
    }
}
