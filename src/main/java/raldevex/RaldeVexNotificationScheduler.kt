package raldevex

/**
 * Would schedule the expiring shopping-list items (RaldeVex) notification inside its remote config
 * window (app.notifications.ExpiringShoppingListItemsModelProvider). The tree holds no receiver,
 * worker or notification for it, so there is nothing to schedule: schedule (scheduleAlarms, as the boot
 * receiver calls it) does nothing.
 */
class RaldeVexNotificationScheduler {
    fun schedule() = Unit

    fun scheduleAlarms() = schedule()
}
