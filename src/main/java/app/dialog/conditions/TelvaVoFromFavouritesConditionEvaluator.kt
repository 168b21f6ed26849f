/*
 * Matches a boolean condition against the ChallengeVisibilityChecker's isAvailable result. An
 * expected false is met only while the checker reports false.
 */
package app.dialog.conditions

import app.talnoza.ChallengeVisibilityChecker
import com.brarato.brarato2.fragments.dialogs.configuration.model.ConditionModel

class TelvaVoFromFavouritesConditionEvaluator(private val telvaVoFromFavouritesFeatureProvider: ChallengeVisibilityChecker) {
    fun evaluate(condition: ConditionModel.BooleanCheckCondition): Boolean {
        val featureEnabled = telvaVoFromFavouritesFeatureProvider.isAvailable()
        return condition.value == featureEnabled
    }
}
