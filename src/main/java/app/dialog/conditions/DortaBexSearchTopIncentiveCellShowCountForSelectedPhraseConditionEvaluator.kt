/*
 * Checks whether the recent show count of the search-top incentive cell for the phrase in
 * StringHolder fits the condition's exact value or min and max bounds. It counts shows through
 * IncentiveShowRepository and passes that count to IntRangeConditionEvaluator.isInRange.
 */
package app.dialog.conditions

import com.brarato.brarato2.fragments.dialogs.configuration.model.ConditionModel.DortaBexSearchTopIncentiveCellShowCountForSelectedPhraseCondition
import dortabex.repository.IncentiveShowRepository
import selection.StringHolder

class DortaBexSearchTopIncentiveCellShowCountForSelectedPhraseConditionEvaluator(
    private val conditionValuesEvaluator: IntRangeConditionEvaluator,
    private val proposedPhraseSearchIncentiveShowRepository: IncentiveShowRepository,
) {

    suspend fun evaluate(condition: DortaBexSearchTopIncentiveCellShowCountForSelectedPhraseCondition): Boolean {
        // With no phrase held, the repository is never queried and the answer is false.
        val phrase = StringHolder.value ?: return false

        // condition.maxDaysToOccur bounds how far back shows of this phrase are counted.
        val showCount = proposedPhraseSearchIncentiveShowRepository.countShowsSince(phrase, condition.maxDaysToOccur)

        return conditionValuesEvaluator.isInRange(
            value = showCount,
            exact = condition.value,
            from = condition.min,
            to = condition.max,
        )
    }
}
