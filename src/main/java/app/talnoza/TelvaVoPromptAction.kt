/*
 * Defines the prompt's actions: open one leaflet by id, or open the dialog with the given leaflet
 * models.
 */
package app.talnoza

import com.brarato.brarato2.fragments.dialogs.telvavo.model.NewLeafletModel

sealed class TelvaVoPromptAction {
    data class OpenLeaflet(val leafletId: Long) : TelvaVoPromptAction()
    data class OpenTelvaVoDialog(val telvaVo: List<NewLeafletModel>) : TelvaVoPromptAction()
}
