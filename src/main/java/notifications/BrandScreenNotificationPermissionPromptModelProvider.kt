package notifications

import app.featureflags.FeatureFlagsConfig
import app.remoteconfig.LanguageVariant
import com.brarato.featureflags.remoteconfig.NotificationPermissionPromptModel
import language.UserLanguageProvider

/**
 * The brand screen's notification prompts from the remote config, in the user's language
 * (ROMANIA when the language has no variant); null when the config has none.
 */
class BrandScreenNotificationPermissionPromptModelProvider(
    private val featureFlags: FeatureFlagsConfig,
    private val userLanguageProvider: UserLanguageProvider,
) {
    fun getPermissionDialogModel(): NotificationPermissionPromptModel? = featureFlags.getBrandPopupPrompt(language())

    fun getMoveToSettingsModel(): NotificationPermissionPromptModel? = featureFlags.getBrandSettingsPrompt(language())

    private fun language(): LanguageVariant =
        LanguageVariant.entries.firstOrNull { it.code == userLanguageProvider.getLanguage() } ?: LanguageVariant.ROMANIA
}
