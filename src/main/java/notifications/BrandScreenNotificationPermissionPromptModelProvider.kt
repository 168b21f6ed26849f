package notifications

import app.featureflags.FeatureFlagsConfig
import com.brarato.featureflags.remoteconfig.NotificationPermissionPromptModel
import language.UserLanguageProvider
import language.languageVariant

/**
 * The brand screen's notification prompts from the remote config, in the user's language
 * (ROMANIA when the language has no variant); null when the config has none.
 */
class BrandScreenNotificationPermissionPromptModelProvider(
    private val featureFlags: FeatureFlagsConfig,
    private val userLanguageProvider: UserLanguageProvider,
) {
    fun getPermissionDialogModel(): NotificationPermissionPromptModel? =
        featureFlags.getBrandPopupPrompt(userLanguageProvider.languageVariant())

    fun getMoveToSettingsModel(): NotificationPermissionPromptModel? =
        featureFlags.getBrandSettingsPrompt(userLanguageProvider.languageVariant())
}
