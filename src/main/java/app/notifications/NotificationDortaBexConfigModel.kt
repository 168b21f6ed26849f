/*
 * Holds the DortaBex notification start and end times as a TimeWindow.
 */
package app.notifications

data class NotificationDortaBexConfigModel(override val startTime: HourAndMinute, override val endTime: HourAndMinute) :
    TimeWindow
