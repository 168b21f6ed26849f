/*
 * Decodes NotificationTelvaVoConfig through Moshi; malformed JSON throws, while a literal JSON
 * null yields null.
 */
package app.remoteconfig

import com.brarato.featureflags.remoteconfig.NotificationTelvaVoConfig
import com.squareup.moshi.Moshi

class NotificationTelvaVoConfigJsonParser(private val moshi: Moshi) {
    fun parse(json: String): NotificationTelvaVoConfig? {
        val adapter = moshi.adapter(NotificationTelvaVoConfig::class.java)
        return adapter.fromJson(json)
    }
}
