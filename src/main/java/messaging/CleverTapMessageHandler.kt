package messaging

import com.brarato.brarato.notifications.monitoring.CleverTapPushNotificationSender
import org.json.JSONObject

/** Takes CleverTap's pushes (they carry "wzrk_pn") and reports them to the server as shown. */
class CleverTapMessageHandler(private val sender: CleverTapPushNotificationSender) : NotificationMessageHandler {
    override fun handle(data: Map<String, String>): Boolean {
        if (!data.containsKey("wzrk_pn")) return false
        sender.sendCleverTapPushInfo(data["wzrk_id"].orEmpty(), data["nt"].orEmpty(), JSONObject(data))
        return true
    }
}
