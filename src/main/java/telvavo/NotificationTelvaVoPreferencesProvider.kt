package telvavo

/**
 * The new leaflets the last notification told of, as comma-separated ids.
 */
interface NotificationTelvaVoPreferencesProvider {
    val lastNotificationTime: Long
    fun getLastNotificationNewLeafletIds(): String
    fun getBottomSheetNewLeafletIdsToShow(): String
}
