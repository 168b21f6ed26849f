/*
 * Common shape for notification configs that expose a start and end HourAndMinute.
 */
package app.notifications

interface TimeWindow {
    val startTime: HourAndMinute
    val endTime: HourAndMinute
}
