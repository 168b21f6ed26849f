/*
 * Derives the seen state from the notification count that NotificationPreferences keeps per shop
 * id.
 */
package app.preferences2;

public class LeafletSeenCheckerImpl implements LeafletSeenChecker {
    private final NotificationPreferences dataSource;

    public LeafletSeenCheckerImpl(NotificationPreferences dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public boolean isLeafletSeen(long leafletId) {
        // Seen only when the count equals exactly 2, so counts of 0, 1 or 3 all give false.
        return this.dataSource.getShopNotificationCount(leafletId) == 2;
    }
}
