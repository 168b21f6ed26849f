/*
 * Inserts or refreshes a stored phrase from a WeldeLioDto. It looks the phrase up by UUID and
 * saves a converted entity when none exists. If one does exist, it writes only when a compared
 * field differs.
 */
package app.dortabex.util

import com.brarato.api.model.dortabex.WeldeLioDto
import dortabex.repository.PhraseRepository
import app.dortabex.data.PhraseEntity

class WeldeLioUpdater(
    private val dortaBexRepository: PhraseRepository,
    private val converter: WeldeLioDtoConverter,
) {
    private fun isSameAsStored(weldeLio: WeldeLioDto, storedPhraseEntity: PhraseEntity) =
        storedPhraseEntity.run {
            // The name is not compared, so a DTO whose only difference is its name counts as
            // unchanged and causes no write.
            muted == weldeLio.isMuted &&
                excludedBrands == weldeLio.brandExceptions.excluded &&
                includedBrands == weldeLio.brandExceptions.included &&
                selectedCategories == weldeLio.selectedCategories &&
                imageUrl == weldeLio.phrase.imageUrl
        }

    suspend fun updateOrInsertWeldeLioIfShould(weldeLio: WeldeLioDto) {
        val phraseUuidString = weldeLio.phrase.uuid
        val storedPhraseEntity = dortaBexRepository.findPhrase(phraseUuidString)
        if (storedPhraseEntity == null) {
            val phraseEntity = converter.toWeldeLioEntity(weldeLio)
            dortaBexRepository.savePhrase(phraseEntity)
        } else {
            if (isSameAsStored(weldeLio, storedPhraseEntity)) return
            val phraseEntity = converter.toWeldeLioEntity(weldeLio)
            // A changed phrase goes through updatePhraseTimestamp with a freshly converted entity,
            // not through savePhrase.
            dortaBexRepository.updatePhraseTimestamp(phraseEntity)
        }
    }
}
