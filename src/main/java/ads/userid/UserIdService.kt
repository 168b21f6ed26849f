package ads.userid

import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

/** Asks the ad server for a new id of this user (GET ads/userId, answered as {"userId": …}). */
class UserIdService(private val client: OkHttpClient, private val baseUrl: String) {
    fun requestUserId(): String? {
        val request = Request.Builder().url(baseUrl.trimEnd('/') + "/ads/userId").build()
        return client.newCall(request).execute().use { response ->
            response.body?.string()?.takeIf { response.isSuccessful }?.let { JSONObject(it).optString("userId").ifEmpty { null } }
        }
    }
}
