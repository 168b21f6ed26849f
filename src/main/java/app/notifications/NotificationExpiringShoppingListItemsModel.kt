/*
 * Holds the start and end times for expiring shopping list item notifications.
 */
package app.notifications

data class NotificationExpiringShoppingListItemsModel(override val startTime: HourAndMinute, override val endTime: HourAndMinute) :
    TimeWindow
