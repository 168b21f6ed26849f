/*
 * Decides whether onboarding should be shown: never once it is completed, and otherwise only when
 * loadConfig returns a non-null configuration.
 */
package app.startup

import onboardingstatus.OnboardingCompletedReader
import onboardingconfig.OnboardingConfigManager

class ShowOnboardingUseCase(
    private val onboardingFeatureProvider: OnboardingCompletedReader,
    private val onboardingConfigManager: OnboardingConfigManager
) {

    suspend fun execute(): Boolean = if (onboardingFeatureProvider.isOnboardingCompleted()) {
        false
    } else {
        onboardingConfigManager.loadConfig() != null
    }
}
