/*
 * Reports whether a condition's expected boolean equals the flag currently held in the shared
 * BooleanHolder object.
 */
package app.dialog.conditions

import com.brarato.brarato2.fragments.dialogs.configuration.model.ConditionModel
import holders.BooleanHolder

class CheckValueMatchesConditionEvaluator {
    fun evaluate(condition: ConditionModel.BooleanCheckCondition): Boolean = condition.value == BooleanHolder.value
}
