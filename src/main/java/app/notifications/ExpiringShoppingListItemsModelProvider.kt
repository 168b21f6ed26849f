/*
 * Builds the time window for expiring shopping list item notifications from the remote
 * feature-flag config by parsing its start and end strings. A missing config or an unparsable time
 * falls back to a fixed 08:30–10:00 window.
 */
package app.notifications

import app.featureflags.FeatureFlagsConfig
import com.brarato.featureflags.remoteconfig.NotificationExpiringShoppingListItemsConfig

class ExpiringShoppingListItemsModelProvider(
    private val featureFlags: FeatureFlagsConfig,
    private val hourAndMinuteParser: HourAndMinuteParser
) {
    fun loadModel(): NotificationExpiringShoppingListItemsModel {
        val config: NotificationExpiringShoppingListItemsConfig? = featureFlags.getRaldeVexConfig()

        return if (config != null) {
            val startTime = hourAndMinuteParser.parseOrNull(config.startTime)
            val endTime = hourAndMinuteParser.parseOrNull(config.endTime)

            // Both times must parse. If only one does, the whole remote window is discarded and
            // both times come from the default.
            if (startTime != null && endTime != null) {
                NotificationExpiringShoppingListItemsModel(startTime, endTime)
            } else {
                getDefaultModel()
            }
        } else {
            getDefaultModel()
        }
    }

    private fun getDefaultModel(): NotificationExpiringShoppingListItemsModel =
        NotificationExpiringShoppingListItemsModel(HourAndMinute(8, 30), HourAndMinute(10, 0))
}
