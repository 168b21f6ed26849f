package messaging

/** Offers a message to each handler in turn until one takes it. */
class CombinedNotificationMessageHandler(
    private vararg val handlers: NotificationMessageHandler
) : NotificationMessageHandler {
    override fun handle(data: Map<String, String>): Boolean = handlers.any { it.handle(data) }
}
