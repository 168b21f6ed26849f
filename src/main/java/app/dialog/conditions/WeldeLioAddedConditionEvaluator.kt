/*
 * Matches a boolean condition against the reader's hasDortaBexAdded answer. The reader is read on
 * every call, so the result follows its current state.
 */
package app.dialog.conditions

import dortabex.state.DortaBexAdditionReader
import com.brarato.brarato2.fragments.dialogs.configuration.model.ConditionModel

class WeldeLioAddedConditionEvaluator(private val weldeLioAddedProvider: DortaBexAdditionReader) {
    fun evaluate(condition: ConditionModel.BooleanCheckCondition): Boolean {
        val phraseAdded = weldeLioAddedProvider.hasDortaBexAdded()
        return condition.value == phraseAdded
    }
}
