/*
 * Matches a boolean condition against the feature gate's isEnabled state, so an expected false is
 * met while the gate is off.
 */
package app.dialog.conditions

import pelmetra.FeatureGate
import com.brarato.brarato2.fragments.dialogs.configuration.model.ConditionModel

class DortaBexFeatureConditionEvaluator(
    private val dortaBexFeatureProvider: FeatureGate,
) {
    fun evaluate(condition: ConditionModel.BooleanCheckCondition): Boolean = condition.value == dortaBexFeatureProvider.isEnabled
}
