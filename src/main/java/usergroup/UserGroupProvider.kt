package usergroup

import app.onboarding.OnboardingScreensShowedProvider
import onboarding.UserGroup

/** A user who was shown onboarding's terms screen belongs to the onboarding group; any other to the GDPR one. */
class UserGroupProvider(private val onboardingScreensShowedProvider: OnboardingScreensShowedProvider) {
    fun getUserGroup(): UserGroup =
        if (onboardingScreensShowedProvider.getTermsAndPrivacyShowedSession() != null) UserGroup.ONBOARDING else UserGroup.GDPR
}
