/*
 * Builds a single boolean from the feature flag, the onboarding state and the stored versus
 * current terms version, then reports whether it equals the condition's expected value.
 */
package app.dialog.conditions

import app.onboarding.OnboardingFeatureProvider
import app.terms.FeatureFlagChecker
import app.terms.AppVersionProvider
import privacy.prefs.RegulationsReader
import com.brarato.brarato2.fragments.dialogs.configuration.model.ConditionModel

class TermsAcceptedConditionEvaluator(
    private val termsAndPrivacyPolicyDialogPropagation: FeatureFlagChecker,
    private val onboardingFeatureProvider: OnboardingFeatureProvider,
    private val termsInfoProvider: RegulationsReader,
    private val termsCurrentVersionProvider: AppVersionProvider,
) {
    fun evaluate(condition: ConditionModel.BooleanCheckCondition): Boolean {
        val termsFeatureEnabled = termsAndPrivacyPolicyDialogPropagation.isFeatureEnabled()
        // This is true only when the flag is on and either onboarding is off or the accepted
        // version differs from the current one. For example, flag on, onboarding on and equal
        // versions give false.
        val regulationsAccepted = termsFeatureEnabled &&
            (!onboardingFeatureProvider.isEnabled() ||
                termsInfoProvider.getTermsAndPrivacyPolicyAcceptedVersion() != termsCurrentVersionProvider.getVersion())
        return condition.value == regulationsAccepted
    }
}
