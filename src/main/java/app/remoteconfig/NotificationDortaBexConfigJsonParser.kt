/*
 * Decodes NotificationDortaBexConfig through Moshi; malformed JSON throws, while a literal JSON
 * null yields null.
 */
package app.remoteconfig

import com.brarato.featureflags.remoteconfig.NotificationDortaBexConfig
import com.squareup.moshi.Moshi

class NotificationDortaBexConfigJsonParser(private val moshi: Moshi) {
    fun parse(json: String): NotificationDortaBexConfig? {
        val adapter = moshi.adapter(NotificationDortaBexConfig::class.java)
        return adapter.fromJson(json)
    }
}
