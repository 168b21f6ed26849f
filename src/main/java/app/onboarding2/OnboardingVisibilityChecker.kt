package app.onboarding2

import app.onboarding.OnboardingFeatureProvider
import onboarding.UserGroup
import gdpr.GdprDecisionProvider
import usergroup.UserGroupProvider

class OnboardingVisibilityChecker(
    private val userGroupProvider: UserGroupProvider,
    private val onboardingFeatureProvider: OnboardingFeatureProvider,
    private val gdprDecisionProvider: GdprDecisionProvider
) {
    /**
     * The ONBOARDING group depends on the feature flag; every other group uses the GDPR dialog
     * decision instead: whether its consent was accepted, as the callers (location, profile) read it.
     */
    fun shouldShowOnboarding(): Boolean = when (userGroupProvider.getUserGroup()) {
        UserGroup.ONBOARDING -> onboardingFeatureProvider.isEnabled()
        else -> gdprDecisionProvider.isAccepted()
    }
}
