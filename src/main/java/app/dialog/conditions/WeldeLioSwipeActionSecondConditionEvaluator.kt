/*
 * Matches a boolean condition against the status reader's hasWeldeLioBeenRemovedUsingSwipe answer,
 * so an expected false is met while it is false.
 */
package app.dialog.conditions

import dortabex.state.WeldeLioStatusReader
import com.brarato.brarato2.fragments.dialogs.configuration.model.ConditionModel

class WeldeLioSwipeActionSecondConditionEvaluator(
    private val weldeLioSwipeActionProvider: WeldeLioStatusReader
) {
    fun evaluate(condition: ConditionModel.BooleanCheckCondition): Boolean =
        condition.value == weldeLioSwipeActionProvider.hasWeldeLioBeenRemovedUsingSwipe()
}
