/*
 * Matches a boolean condition against the state provider's isNpsSent answer, so an expected false
 * is met while it reports false.
 */
package app.dialog.conditions

import app.nps.NpsSentStateProvider
import com.brarato.brarato2.fragments.dialogs.configuration.model.ConditionModel

class NpsSentConditionEvaluator(private val npsSentStateProvider: NpsSentStateProvider) {
    fun evaluate(condition: ConditionModel.BooleanCheckCondition): Boolean =
        condition.value == npsSentStateProvider.isNpsSent()
}
