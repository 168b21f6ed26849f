/*
 * Turns the next onboarding screen config into the matching OnboardingScreen, or returns null when
 * the manager has no next config.
 */
package app.onboarding2

import onboarding.OnboardingScreen
import com.brarato.brarato2.fragments.dialogs.configuration.model.OnboardingScreenConfigModel
import onboardingconfig.OnboardingConfigManager

class GetNextOnboardingScreenUseCase(
    private val onboardingConfigManager: OnboardingConfigManager
) {
    suspend fun execute(): OnboardingScreen? {
        return onboardingConfigManager.getNextScreenConfig()?.let(::toOnboardingScreen)
    }

    /**
     * Only Favourites carries data, its brand count; the other configs map to fixed screens, with
     * location and notifications under Permission.
     */
    private fun toOnboardingScreen(convert: OnboardingScreenConfigModel): OnboardingScreen = when (convert) {
        is OnboardingScreenConfigModel.TermsAndPrivacyPolicy -> OnboardingScreen.TermsAndPrivacyPolicy
        is OnboardingScreenConfigModel.Favourites -> OnboardingScreen.Favourites(convert.brandCount)
        is OnboardingScreenConfigModel.Location -> OnboardingScreen.Permission.Location
        is OnboardingScreenConfigModel.Notifications -> OnboardingScreen.Permission.Notifications
    }
}
