/*
 * Holds the TelvaVo notification window together with its start delay, polling interval and silent
 * period.
 */
package app.notifications

data class NotificationTelvaVoModelConfig(
    override val startTime: HourAndMinute,
    override val endTime: HourAndMinute,
    val maxStartTimeDelayInMinutes: Long,
    val pollingFrequencyInMinutes: Long,
    val silentModeInDays: Long
) : TimeWindow
