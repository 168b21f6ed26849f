package app.dialog.conditions

import app.onboarding.OnboardingFeatureProvider
import com.brarato.brarato2.fragments.dialogs.configuration.model.ConditionModel

class OnboardingConditionEvaluator(
    private val onboardingFeatureProvider: OnboardingFeatureProvider
) {
    /**
     * A value of false matches only users with onboarding disabled, not every user.
     */
    fun evaluate(condition: ConditionModel.BooleanCheckCondition): Boolean =
        condition.value == onboardingFeatureProvider.isEnabled()

    /**
     * Met only when the expected value equals the provider's current state, so false matches a
     * disabled feature.
     */
    fun isMet(condition: ConditionModel.BooleanCheckCondition): Boolean =
        condition.value == onboardingFeatureProvider.isEnabled()
}
