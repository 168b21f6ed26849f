package app.notifications

import app.featureflags.FeatureFlagsConfig

/** The notifications variant the feature flags assign to this user. */
class NotificationsVariantProvider(private val featureFlags: FeatureFlagsConfig) {
    fun variant(): String = featureFlags.getNotificationsVariant()
}
