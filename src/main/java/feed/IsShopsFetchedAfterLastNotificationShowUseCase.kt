package feed

import app.shops.ShopFetchInfoProvider
import telvavo.NotificationTelvaVoPreferencesProvider

/** Whether the shops were fetched since the last new-leaflets notification was shown. */
class IsShopsFetchedAfterLastNotificationShowUseCase(
    private val shopFetchInfoProvider: ShopFetchInfoProvider,
    private val notificationPreferences: NotificationTelvaVoPreferencesProvider,
) {
    fun execute(): Boolean = shopFetchInfoProvider.getLastFetchTimestamp() >= notificationPreferences.lastNotificationTime
}
