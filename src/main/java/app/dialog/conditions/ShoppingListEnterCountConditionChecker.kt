/*
 * Matches a condition against the sync clock's next sync timestamp, checking an exact value first,
 * then inclusive min/max bounds, then a single bound.
 */
package app.dialog.conditions

import com.brarato.brarato2.fragments.dialogs.configuration.model.ConditionModel
import app.settings.sync.SyncClock

class ShoppingListEnterCountConditionChecker(
    private val categoriesTutorialPreferencesProvider: SyncClock
) {

    fun matches(condition: ConditionModel.ShoppingListEnterCountAfterCategoryTutorialShowedCondition): Boolean {
        val nextSyncTimestamp = categoriesTutorialPreferencesProvider.getNextSyncTimestamp()
        // With no value and no bounds nothing matches; for example, min 100 alone accepts a
        // timestamp of 150.
        return when {
            condition.value != null -> condition.value == nextSyncTimestamp
            condition.min != null && condition.max != null -> nextSyncTimestamp in condition.min..condition.max
            condition.min != null -> condition.min <= nextSyncTimestamp
            condition.max != null -> condition.max >= nextSyncTimestamp
            else -> false
        }
    }
}
