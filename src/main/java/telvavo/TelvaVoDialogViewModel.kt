/*
 * Keeps the new leaflets in a Compose State for the sheet's list and turns the list's callbacks
 * into effects. A click posts two one-shot events, displayed ids go to the impressions tracker,
 * and onResume refreshes the read marks. Factory supplies the shared collaborators, so only the
 * leaflet list varies per sheet.
 */
package telvavo

import analytics.leaflet2.LeafletCoverShowEvent.LeafletCoverSource
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.events.leaflet.OpenLeafletEvent
import app.leaflet.impressions.LeafletCoverImpressionsTracker
import com.brarato.brarato2.fragments.dialogs.telvavo.model.NewLeafletModel
import com.brarato.brarato2.model.verifiers.LeafletSeenVerifier
import events.CollapseSheetEvent
import kotlinx.coroutines.launch
import livedata.SingleLiveEvent

/** The new-leaflets sheet: its leaflets (opened ones marked read), opening one, and their cover impressions. */
class TelvaVoDialogViewModel(
    telvaVo: List<NewLeafletModel>,
    private val leafletSeenVerifier: LeafletSeenVerifier,
    private val leafletCoverImpressionsTracker: LeafletCoverImpressionsTracker,
) : ViewModel() {
    private val telvaVoState = mutableStateOf(telvaVo)
    private val openLeafletEvents = SingleLiveEvent<OpenLeafletEvent>()
    private val collapseSheetEvents = SingleLiveEvent<CollapseSheetEvent>()

    fun telvaVoState(): State<List<NewLeafletModel>> = telvaVoState

    fun openLeafletEvents(): LiveData<OpenLeafletEvent> = openLeafletEvents

    fun collapseSheetEvents(): LiveData<CollapseSheetEvent> = collapseSheetEvents

    /** Back from a leaflet: the ones opened meanwhile show as read. */
    fun onResume() {
        // Read marks only ever turn on. A true isRead stays true even if the verifier says unseen,
        // and a false one becomes true once wasLeafletSeen returns true. The whole list is
        // replaced so that observers of the State see the change.
        telvaVoState.value = telvaVoState.value.map { it.copy(isRead = it.isRead || leafletSeenVerifier.wasLeafletSeen(it.leafletId)) }
    }

    fun onNewLeafletClicked(newLeaflet: NewLeafletModel) {
        openLeafletEvents.value = OpenLeafletEvent(newLeaflet.leafletId)
        // The open event is set before the collapse event.
        collapseSheetEvents.value = CollapseSheetEvent
    }

    fun onNewLeafletDisplayed(leafletIds: List<Long>) {
        // Launched in viewModelScope, so tracking of the remaining ids stops if the view model is
        // cleared; ids are tracked one after another.
        viewModelScope.launch {
            leafletIds.forEach { leafletCoverImpressionsTracker.track(it, LeafletCoverSource.BOTTOM_SHEET) }
        }
    }

    /** Builds the view model for the leaflets the sheet was given. */
    class Factory(
        private val leafletSeenVerifier: LeafletSeenVerifier,
        private val leafletCoverImpressionsTracker: LeafletCoverImpressionsTracker,
    ) {
        fun create(telvaVo: List<NewLeafletModel>) = TelvaVoDialogViewModel(telvaVo, leafletSeenVerifier, leafletCoverImpressionsTracker)
    }
}
