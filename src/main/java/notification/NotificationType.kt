package notification

/** Whether a reported notification came from outside (a campaign) or from the app itself. */
enum class NotificationType(val value: String) {
    EXTERNAL("external"),
    SYSTEM("system"),
}
