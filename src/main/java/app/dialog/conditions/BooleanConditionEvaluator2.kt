/*
 * Single-method contract that turns a boolean check condition into true or false.
 */
package app.dialog.conditions

import com.brarato.brarato2.fragments.dialogs.configuration.model.ConditionModel.BooleanCheckCondition

fun interface BooleanConditionEvaluator2 {

    fun evaluate(condition: BooleanCheckCondition): Boolean
}
