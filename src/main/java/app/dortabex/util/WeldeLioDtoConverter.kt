/*
 * Maps a WeldeLioDto to a PhraseEntity, copying the phrase's uuid, name and image, its mute state,
 * brand inclusions and exclusions, and selected categories.
 */
package app.dortabex.util

import app.dortabex.data.PhraseEntity
import com.brarato.api.model.dortabex.WeldeLioDto

class WeldeLioDtoConverter {
    fun toWeldeLioEntity(weldeLioDto: WeldeLioDto): PhraseEntity =
        PhraseEntity(
            uuid = weldeLioDto.phrase.uuid,
            name = weldeLioDto.phrase.name,
            imageUrl = weldeLioDto.phrase.imageUrl,
            muted = weldeLioDto.isMuted,
            excludedBrands = weldeLioDto.brandExceptions.excluded,
            includedBrands = weldeLioDto.brandExceptions.included,
            selectedCategories = weldeLioDto.selectedCategories,
            0L,
        )

    companion object
}
