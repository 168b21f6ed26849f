package app.dialog.conditions

import app.favourites.count.FavouritesCountRepository
import com.brarato.brarato2.fragments.dialogs.configuration.model.ConditionModel.FavouritesBrandsCountCondition

class FavouritesBrandsCountConditionEvaluator(private val favouritesCountRepository: FavouritesCountRepository) {
    suspend fun evaluate(condition: FavouritesBrandsCountCondition): Boolean {
        // Any failure reading the count makes the condition fail rather than propagate.
        val favoritesBrandsCount = try {
            favouritesCountRepository.getFavouriteBrandsCount().toInt()
        } catch (exception: Exception) {
            return false
        }

        // Same precedence as day checks: exact, then inclusive range, then a single bound. No
        // bounds means false.
        return when {
            condition.exactCount != null -> condition.exactCount == favoritesBrandsCount

            condition.minCount != null && condition.maxCount != null ->
                IntRange(condition.minCount!!, condition.maxCount!!).contains(favoritesBrandsCount)

            condition.minCount != null -> condition.minCount!! <= favoritesBrandsCount

            condition.maxCount != null -> condition.maxCount!! >= favoritesBrandsCount

            else -> false
        }
    }
}
