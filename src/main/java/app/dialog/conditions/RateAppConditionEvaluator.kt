/*
 * Checks the stored rate-app value against a condition's exact value or min/max bounds, leaving
 * the comparison to IntRangeConditionEvaluator.
 */
package app.dialog.conditions

import app.rateapp.RateAppStateProvider
import com.brarato.brarato2.fragments.dialogs.configuration.model.ConditionModel.RateAppValueCondition

class RateAppConditionEvaluator(
    private val conditionValuesEvaluator: IntRangeConditionEvaluator,
    private val rateAppStateProvider: RateAppStateProvider
) {
    /**
     * With no stored value the result is false, and the range evaluator is not called.
     */
    fun evaluate(condition: RateAppValueCondition) =
        rateAppStateProvider.getRateAppValue()?.let {
            conditionValuesEvaluator.isInRange(
                it,
                condition.value, condition.min,
                condition.max
            )
        } ?: false
}
