/*
 * Sends the receipt and profile flag states, the notifications variant and the main feed segment
 * name to the user params updater in a single map.
 */
package app.user.params

import app.cache.factories.UserParamsUpdater
import app.featureflags.FeatureFlagsConfig
import app.notifications.NotificationsVariantProvider

class UserParamsSyncer(
    private val userParamsUpdater: UserParamsUpdater,
    private val featureFlags: FeatureFlagsConfig,
    private val notificationsVariantProvider: NotificationsVariantProvider,
) {
    /**
     * Each call reads every value afresh and sends all four keys together in one update.
     */
    fun syncUserParams() {
        userParamsUpdater.updateUserParams(
            mapOf(
                "receipts_enabled" to featureFlags.isReceiptFeatureEnabled(),
                "login_enabled" to featureFlags.isProfileFeatureEnabled(),
                "notifications_variant" to notificationsVariantProvider.variant(),
                "observed_phrases_main_feed_item_segment" to
                    featureFlags.getDortaBexMainFeedItemSegment().segmentName,
            ),
        )
    }
}
