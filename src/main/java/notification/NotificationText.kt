package notification

/** The title and text a notification shows. */
interface NotificationText {
    val contentTitle: String
    val contentText: String
}
