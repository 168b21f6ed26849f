package messaging

/** Handles the data of one incoming push message; true when the message was this handler's. */
interface NotificationMessageHandler {
    fun handle(data: Map<String, String>): Boolean
}
