/*
 * Matches a boolean condition when its value equals whether the GDPR decision provider reports a
 * decision as made.
 */
package app.dialog.conditions

import com.brarato.brarato2.fragments.dialogs.configuration.model.ConditionModel
import gdpr.GdprDecisionProvider

class GdprDecisionConditionChecker(
    private val gdprDecisionProvider: GdprDecisionProvider
) {

    fun matches(condition: ConditionModel.BooleanCheckCondition) =
        condition.value == gdprDecisionProvider.isGdprDecisionMade()
}
