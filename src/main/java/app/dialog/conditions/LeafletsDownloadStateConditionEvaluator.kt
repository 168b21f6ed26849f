/*
 * Matches a boolean condition against the reader's isLeafletFromBrandDownloaded answer.
 */
package app.dialog.conditions

import app.leaflet.status.LeafletDownloadStatusReader
import com.brarato.brarato2.fragments.dialogs.configuration.model.ConditionModel

class LeafletsDownloadStateConditionEvaluator(private val leafletsDownloadInfoProvider: LeafletDownloadStatusReader) {
    fun evaluate(condition: ConditionModel.BooleanCheckCondition): Boolean {
        // This reads a different check on the same reader type than the availability evaluator
        // does.
        val downloadedStateBoolean = leafletsDownloadInfoProvider.isLeafletFromBrandDownloaded()
        return condition.value == downloadedStateBoolean
    }
}
