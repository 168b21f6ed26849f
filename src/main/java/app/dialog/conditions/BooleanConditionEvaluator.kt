/*
 * Treats a boolean condition as met exactly when its value equals the current
 * OnboardingFlag.value.
 */
package app.dialog.conditions

import app.onboarding.OnboardingFlag
import com.brarato.brarato2.fragments.dialogs.configuration.model.ConditionModel

class BooleanConditionEvaluator {
    fun isMet(condition: ConditionModel.BooleanCheckCondition): Boolean =
        condition.value == OnboardingFlag.value
}
