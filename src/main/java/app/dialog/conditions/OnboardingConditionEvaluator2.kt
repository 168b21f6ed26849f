/*
 * Matches a boolean condition by comparing its expected value with whether the onboarding feature
 * is currently enabled.
 */
package app.dialog.conditions

import app.onboarding.OnboardingFeatureProvider
import com.brarato.brarato2.fragments.dialogs.configuration.model.ConditionModel

class OnboardingConditionEvaluator2(
    private val onboardingFeatureProvider: OnboardingFeatureProvider,
) {

    fun matches(condition: ConditionModel.BooleanCheckCondition): Boolean {
        return condition.value == onboardingFeatureProvider.isEnabled()
    }
}
