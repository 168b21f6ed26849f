/*
 * Treats a positive pending-seconds count from PendingSyncState as enabled and checks whether the
 * condition's expected boolean equals that state.
 */
package app.dialog.conditions

import app.settings.sync.PendingSyncState
import com.brarato.brarato2.fragments.dialogs.configuration.model.ConditionModel

class SortTypeConditionEvaluator(private val sortTypePreferencesProvider: PendingSyncState) {
    fun evaluate(condition: ConditionModel.BooleanCheckCondition): Boolean {
        val pendingSeconds = sortTypePreferencesProvider.getPendingSeconds()
        // Zero and negative counts both mean disabled.
        val pendingSyncEnabled = pendingSeconds > 0L
        return condition.value == pendingSyncEnabled
    }
}
