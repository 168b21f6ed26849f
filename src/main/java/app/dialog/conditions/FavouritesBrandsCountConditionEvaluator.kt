/*
 * Checks a favourite-brands count condition against the count loaded from the repository; evaluate
 * suspends while the count is fetched.
 */
package app.dialog.conditions

import app.favourites.count.FavouritesCountRepository
import com.brarato.brarato2.fragments.dialogs.configuration.model.ConditionModel.FavouritesBrandsCountCondition

class FavouritesBrandsCountConditionEvaluator(private val favouritesCountRepository: FavouritesCountRepository) {
    suspend fun evaluate(condition: FavouritesBrandsCountCondition): Boolean {
        // Any exception while loading makes evaluate return false at once.
        val favoritesBrandsCount = try {
            favouritesCountRepository.getFavouriteBrandsCount().toInt()
        } catch (exception: Exception) {
            return false
        }

        // An exact value is checked first, then inclusive min..max, then a single bound; e.g. max
        // = 2 alone passes for 0 to 2 brands, and no bounds gives false.
        return when {
            condition.value != null -> condition.value == favoritesBrandsCount

            condition.min != null && condition.max != null ->
                IntRange(condition.min!!, condition.max!!).contains(favoritesBrandsCount)

            condition.min != null -> condition.min!! <= favoritesBrandsCount

            condition.max != null -> condition.max!! >= favoritesBrandsCount

            else -> false
        }
    }
}
