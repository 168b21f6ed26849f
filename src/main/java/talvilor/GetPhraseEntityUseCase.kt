/*
 * Loads a stored phrase and returns a copy whose brand lists are adjusted against the user's
 * current favourite brands.
 */
package talvilor

import app.dortabex.data.PhraseEntity
import favourites.GetCurrentFavouritesBrandIdsUseCase
import kotlinx.coroutines.flow.first
import dortabex.repository.PhraseRepository

class GetPhraseEntityUseCase(
    private val dortaBexRepository: PhraseRepository,
    private val getCurrentFavouritesBrandIdsUseCase: GetCurrentFavouritesBrandIdsUseCase,
) {
    suspend fun getPhraseWithFilteredBrandExceptions(phraseName: String): PhraseEntity {
        // first() takes a single snapshot of the favourites, suspending until the flow emits once.
        val favouriteBrandIds = getCurrentFavouritesBrandIdsUseCase.getCurrentFavouritesBrandIds().first()
        // Throws if the repository has no phrase with this name.
        val phrase = dortaBexRepository.getPhrase(phraseName)!!
        // For example, included [1,2], excluded [2,3] and favourites {2} give included [1] and
        // excluded [2].
        val includedBrands = phrase.includedBrands.filter { it !in favouriteBrandIds }
        val excludedBrands = phrase.excludedBrands.filter { it in favouriteBrandIds }

        return phrase.copy(
            excludedBrands = excludedBrands,
            includedBrands = includedBrands,
        )
    }
}
