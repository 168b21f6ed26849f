package notifications

import app.preferences2.PreferenceHelper
import notificationwork.NotificationDataFetchWorkProvider
import notificationwork.NotificationDataFetchWorkRemover
import notificationwork.NotificationDataFetchWorkSaver
import storage.Modifier

/** Keeps the silent-push types between the push that names them and the fetch work that reads them. */
class NotificationDataFetchWorkPreferences(modifier: Modifier) :
    PreferenceHelper(modifier),
    NotificationDataFetchWorkProvider,
    NotificationDataFetchWorkRemover,
    NotificationDataFetchWorkSaver {

    override fun getSilentPushTypes(): Set<String> = getStringSet(KEY, emptySet()).orEmpty()

    override fun removeNotificationTypes() = remove(KEY)

    override fun saveNotificationTypes(types: Set<String>) = putStringSet(KEY, types)

    private companion object {
        const val KEY = "notificationDataFetchWorkSilentPushTypes"
    }
}
