/*
 * Matches a boolean condition when its value equals whether the SyncRecord's expiry time is
 * positive, so an expiry of 0 or below counts as false.
 */
package app.dialog.conditions

import com.brarato.brarato2.fragments.dialogs.configuration.model.ConditionModel
import app.settings.sync.SyncRecord

class SwipeRemoveConditionChecker(private val swipeRemovePreferencesProvider: SyncRecord) {

    fun matches(condition: ConditionModel.BooleanCheckCondition) =
        condition.value == (swipeRemovePreferencesProvider.getExpiresAt() > 0L)
}
