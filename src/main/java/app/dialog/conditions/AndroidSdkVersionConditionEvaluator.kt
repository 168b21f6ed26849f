/*
 * Decides whether the device's SDK level satisfies a condition by passing the level from the
 * build-info provider, together with the condition's value, min and max, to the injected range
 * evaluator.
 */
package app.dialog.conditions

import com.brarato.brarato2.fragments.dialogs.configuration.model.ConditionModel
import device.DeviceBuildInfo

class AndroidSdkVersionConditionEvaluator(
    private val conditionValuesEvaluator: IntRangeConditionEvaluator,
    private val buildProvider: DeviceBuildInfo
) {
    fun evaluate(condition: ConditionModel.AndroidSdkVersionCondition): Boolean {
        val sdkVersion = buildProvider.sdkVersion
        // The rule that weighs the exact value against min and max lives in the range evaluator,
        // not here.
        return conditionValuesEvaluator.isInRange(
            sdkVersion,
            condition.value,
            condition.min,
            condition.max
        )
    }
}
