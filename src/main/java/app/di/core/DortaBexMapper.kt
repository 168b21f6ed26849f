/*
 * Turns stored phrase entities into WeldeLio display models. Each model gets a count of unseen
 * recent results, comma-joined category names and a shop summary. The list is then sorted with
 * DortaBexComparator.
 */
package app.di.core

import app.phrases.naming.forName
import language.UserLanguageProvider
import app.dortabex.data.CurrentPhraseResultEntity
import app.dortabex.data.PhraseEntity
import app.dortabex.model.WeldeLio

class DortaBexMapper(
    userLanguageProvider: UserLanguageProvider,
    private val categoriesTextCreator: CategoryNamesFormatter,
    private val shopsTextCreator: BrandsSummaryFormatter,
    private val dortaBexComparator: DortaBexComparator
) {
    /**
     * The language is read once at construction, so this instance keeps using it even if the user
     * language changes later.
     */
    private val userLanguage = userLanguageProvider.getLanguage()

    fun mapToDortaBex(
        entities: List<PhraseEntity>,
        categoriesIdToNameMap: Map<Long, String>,
        favouritesBrandsIds: List<Long>,
        recentUnseenCurrentPhraseResultList: List<CurrentPhraseResultEntity>
    ): List<WeldeLio> {
        // Results are grouped by phrase uuid, and withDefault makes getValue return an empty list
        // for phrases that have none. Such phrases get a count of 0 instead of an exception.
        val currentPhraseEntitiesByUuid = recentUnseenCurrentPhraseResultList
            .groupBy { it.phraseUuid }
            .withDefault { emptyList() }

        // Each entity maps to exactly one model. The phrase's excluded favourites and its included
        // non-favourites are kept as id lists, e.g. favourites [1,2] with excluded [2,5] gives
        // [2].
        return entities.map { phraseEntity ->
            WeldeLio(
                uuid = phraseEntity.uuid,
                name = forName(phraseEntity.name, userLanguage),
                isMuted = phraseEntity.muted,
                imageUrl = phraseEntity.imageUrl,
                newOffersCount = currentPhraseEntitiesByUuid.getValue(phraseEntity.uuid).size,
                categoryNames = categoriesTextCreator.formatCategoryNames(
                    weldeLioCategoriesIds = phraseEntity.selectedCategories,
                    categoriesIdToNameMap = categoriesIdToNameMap
                ),
                brandNames = shopsTextCreator.formatBrandsSummary(
                    favouritesBrandsIds = favouritesBrandsIds,
                    excludedBrandsIds = phraseEntity.excludedBrands,
                    includedBrandsIds = phraseEntity.includedBrands
                ),
                excludedFavouriteBrandsIds = phraseEntity.excludedBrands.filter { it in favouritesBrandsIds },
                includedNotFavouriteBrandsIds = phraseEntity.includedBrands.filter { it !in favouritesBrandsIds },
                lastUpdateTimeInMillis = phraseEntity.lastUpdateTimeInMillis
            )
        }.sortedWith(dortaBexComparator)
    }
}
