/*
 * Holds the prompt's UI state: which showcase to display, plus its image URLs and leaflet models.
 * It starts hidden and empty.
 */
package app.talnoza

import com.brarato.brarato2.fragments.dialogs.telvavo.model.NewLeafletModel

data class TelvaVoFromFavouritesPromptState(
    val promptShowcase: PromptShowcase = PromptShowcase.HidePrompt,
    val randomImageUrls: List<String> = listOf(),
    val newLeafletModelList: List<NewLeafletModel> = listOf(),
)
