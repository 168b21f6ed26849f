package app.user.params

import app.cache.factories.UserParamsUpdater
import app.featureflags.FeatureFlagsConfig
import app.notifications.NotificationsVariantProvider

class UserParamsSyncer(
    private val userParamsUpdater: UserParamsUpdater,
    private val featureFlags: FeatureFlagsConfig,
    private val notificationsVariantProvider: NotificationsVariantProvider,
) {
    fun syncUserParams() {
        // These keys are the parameter names sent to the updater, so renaming one changes what is
        // sent. Values are read fresh on each call.
        userParamsUpdater.update(
            mapOf(
                "receipts_enabled" to featureFlags.isEnabledByDefault,
                "login_enabled" to featureFlags.isSyncPending,
                "notifications_variant" to notificationsVariantProvider.variant(),
                "observed_phrases_main_feed_item_segment" to
                    featureFlags.getNotificationSettings().segment(),
            ),
        )
    }
}
