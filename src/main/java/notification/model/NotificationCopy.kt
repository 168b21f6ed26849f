/*
 * Holds a notification title and text pair with no target id.
 */
package notification.model

data class NotificationCopy(
    val contentTitle: String,
    val contentText: String
)
