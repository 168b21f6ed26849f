package app.dialog.conditions

import app.onboarding.OnboardingFeatureProvider
import com.brarato.brarato2.fragments.dialogs.configuration.model.ConditionModel

/**
 * Met only when expected equals the provider's current state, so expected = false matches a
 * disabled feature.
 */
class OnboardingConditionEvaluator(private val onboardingFeatureProvider: OnboardingFeatureProvider) {
    fun isMet(condition: ConditionModel.BooleanCheckCondition): Boolean =
        condition.expected == onboardingFeatureProvider.isEnabled()
}
