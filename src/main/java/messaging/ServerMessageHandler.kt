package messaging

import app.logging.NonFatalLogger
import com.brarato.brarato.notifications.data.NotificationDataSaver
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import push.PushNotifier

/**
 * Takes the app server's pushes. A silent push names the types whose data is fetched later; a
 * visible one carries its properties as a JSON object under "properties".
 */
class ServerMessageHandler(
    private val pushNotifier: PushNotifier,
    private val moshi: Moshi,
    private val notificationDataSaver: NotificationDataSaver,
    private val nonFatalLogger: NonFatalLogger
) : NotificationMessageHandler {
    override fun handle(data: Map<String, String>): Boolean {
        data[SILENT_PUSH_TYPES_KEY]?.let {
            notificationDataSaver.saveAndEnqueue(it)
            return true
        }
        val json = data[PROPERTIES_KEY] ?: return false
        val adapter = moshi.adapter<Map<String, String>>(
            Types.newParameterizedType(Map::class.java, String::class.java, String::class.java)
        )
        val properties = try {
            adapter.fromJson(json)
        } catch (e: Exception) {
            nonFatalLogger.reportNotificationPropertiesParse(e)
            null
        } ?: return true
        pushNotifier.notify(properties)
        return true
    }

    private companion object {
        const val SILENT_PUSH_TYPES_KEY = "silentPushTypes"
        const val PROPERTIES_KEY = "properties"
    }
}
