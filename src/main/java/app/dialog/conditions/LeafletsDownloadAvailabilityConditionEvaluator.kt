/*
 * Matches a boolean condition against the reader's isLeafletFromLeafletDownloaded answer, which is
 * read again on every call.
 */
package app.dialog.conditions

import app.leaflet.status.LeafletDownloadStatusReader
import com.brarato.brarato2.fragments.dialogs.configuration.model.ConditionModel

class LeafletsDownloadAvailabilityConditionEvaluator(private val leafletsDownloadInfoProvider: LeafletDownloadStatusReader) {
    fun evaluate(condition: ConditionModel.BooleanCheckCondition): Boolean {
        val availableStateBoolean = leafletsDownloadInfoProvider.isLeafletFromLeafletDownloaded()
        // This compares the two booleans for equality, so a condition with value false passes
        // exactly when the reader reports false.
        return condition.value == availableStateBoolean
    }
}
