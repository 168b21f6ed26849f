/*
 * Stores notification state: the time of the last notification, two leaflet id strings and a
 * per-shop integer state whose key is a prefix plus the shop id. saveNewLeafletIds writes the same
 * ids to both leaflet keys. clearLastNotificationNewLeafletIds removes only the first, so the
 * bottom sheet list outlives a clear. FavouriteStateBrandsChecker reads the per-shop state.
 */
package app.preferences2

import common.ShopFavouriteState
import telvavo.NotificationNewLeafletIdsPreferencesRemover
import telvavo.NotificationNewLeafletIdsPreferencesSaver
import telvavo.NotificationTelvaVoPreferencesProvider
import storage.Modifier

class NotificationPreferences(modifier: Modifier) :
    PreferenceHelper(modifier),
    NotificationNewLeafletIdsPreferencesSaver,
    NotificationNewLeafletIdsPreferencesRemover,
    NotificationTelvaVoPreferencesProvider {

    /**
     * @return shop preference key
     */
    private fun getShopNotificationKey(shopId: Long): String {
        // Example: shop id 42 yields the key notifyShop42.
        return NOTIFY_SHOP_KEY + shopId
    }

    override val lastNotificationTime: Long
        get() = getLong(LAST_NOTIFICATION_TIME, 0)

    override fun getLastNotificationNewLeafletIds(): String {
        // Returns an empty string when nothing is stored.
        return getString(LAST_NOTIFICATION_NEW_LEAFLET_IDS, "")
    }

    override fun clearLastNotificationNewLeafletIds() {
        remove(LAST_NOTIFICATION_NEW_LEAFLET_IDS)
    }

    override fun setLastNotificationTime(time: Long) {
        putLong(LAST_NOTIFICATION_TIME, time)
    }

    /**
     * Returns the value stored for the shop, or 1 when it lies outside 0..2.
     */
    @ShopFavouriteState
    fun getShopNotificationCount(shopId: Long): Int {
        // An absent key reads as 0. Example: a stored 5 or -1 returns 1, and a stored 2 returns 2.
        val notifyShopCount = getInt(getShopNotificationKey(shopId), 0)
        return when (notifyShopCount) {
            in 0..2 -> notifyShopCount
            else -> 1
        }
    }

    fun clearShopNotificationCount(shopId: Long) {
        // After removal, getShopNotificationCount returns 0 for this shop again.
        remove(getShopNotificationKey(shopId))
    }

    override fun saveNewLeafletIds(leafletIds: String) {
        putString(LAST_NOTIFICATION_NEW_LEAFLET_IDS, leafletIds)
        putString(BOTTOM_SHEET_NEW_LEAFLET_IDS_TO_SHOW, leafletIds)
    }

    override fun getBottomSheetNewLeafletIdsToShow(): String {
        return getString(BOTTOM_SHEET_NEW_LEAFLET_IDS_TO_SHOW, "")
    }

    companion object {
        private const val LAST_NOTIFICATION_NEW_LEAFLET_IDS = "lastNotificationNewLeafletIds"
        private const val LAST_NOTIFICATION_TIME = "lastNotificationTime"
        private const val NOTIFY_SHOP_KEY = "notifyShop"
        private const val BOTTOM_SHEET_NEW_LEAFLET_IDS_TO_SHOW = "bottomSheetNewLeafletIdsToShow"
    }
}
