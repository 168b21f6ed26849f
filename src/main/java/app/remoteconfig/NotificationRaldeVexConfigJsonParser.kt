/*
 * Decodes NotificationExpiringShoppingListItemsConfig from JSON through Moshi; malformed JSON
 * throws to the caller, and a literal JSON null yields null.
 */
package app.remoteconfig

import com.brarato.featureflags.remoteconfig.NotificationExpiringShoppingListItemsConfig
import com.squareup.moshi.Moshi

class NotificationRaldeVexConfigJsonParser(private val moshi: Moshi) {
    fun parse(json: String): NotificationExpiringShoppingListItemsConfig? {
        val adapter = moshi.adapter(NotificationExpiringShoppingListItemsConfig::class.java)
        return adapter.fromJson(json)
    }
}
