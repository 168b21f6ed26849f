/*
 * Answers a boolean condition by checking whether the brand id in LongHolder is among the
 * repository's favourite ids; with no held id it answers false.
 */
package app.dialog.conditions

import brandinteraction.BrandInteractionRepository
import com.brarato.brarato2.fragments.dialogs.configuration.model.ConditionModel.BooleanCheckCondition
import holders.LongHolder

class BrandIsFavouriteConditionEvaluator(private val brandInteractionRepository: BrandInteractionRepository) {

    suspend fun evaluate(condition: BooleanCheckCondition): Boolean {
        val brandId = LongHolder.value ?: return false
        return condition.value == brandInteractionRepository.getFavouriteBrandIds().contains(brandId)
    }
}
