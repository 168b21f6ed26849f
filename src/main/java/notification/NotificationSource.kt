package notification

/** Where a notification the app reports came from; value is the form sent to the server. */
enum class NotificationSource(val value: String) {
    INAPP("inapp"),
    CLEVER_TAP_PUSH("clevertap_push"),
    LOCAL_PUSH("local_push"),
}
