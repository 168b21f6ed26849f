/*
 * Matches a boolean condition against the combined feature flag's isEnabled result, so an expected
 * false is met while the flag is off.
 */
package app.dialog.conditions

import app.main.CombinedFeatureFlag
import com.brarato.brarato2.fragments.dialogs.configuration.model.ConditionModel

class NewMainFeedConditionEvaluator(
    private val newMainFeedFeature: CombinedFeatureFlag
) {
    fun evaluate(condition: ConditionModel.BooleanCheckCondition): Boolean =
        condition.value == newMainFeedFeature.isEnabled()
}
