/*
 * Matches when the event type's enum name is among the condition's values, but an UNKNOWN event
 * never matches, even if listed.
 */
package app.dialog.conditions

import com.brarato.brarato2.fragments.dialogs.configuration.model.ConditionModel
import app.dialog.events.DialogEventType

class InteractionConditionChecker {

    fun matches(condition: ConditionModel.InteractionCondition, interactionKey: DialogEventType): Boolean {
        if (interactionKey == DialogEventType.UNKNOWN) return false
        return condition.value.any { it == interactionKey.name }
    }
}
