/*
 * Checks whether a recorded swipe-remove timestamp matches the boolean the condition expects.
 */
package app.dialog.conditions

import app.receipts.SwipeRemoveOnReceiptsInfoProvider
import com.brarato.brarato2.fragments.dialogs.configuration.model.ConditionModel.BooleanCheckCondition

class SwipeRemoveConditionEvaluator(
    private val swipeRemoveOnReceiptsInfoProvider: SwipeRemoveOnReceiptsInfoProvider
) {
    /**
     * Only a positive timestamp counts as recorded; zero or negative compares as false.
     */
    fun evaluate(condition: BooleanCheckCondition) =
        condition.value == (swipeRemoveOnReceiptsInfoProvider.getSwipeRemoveTimestamp() > 0)
}
