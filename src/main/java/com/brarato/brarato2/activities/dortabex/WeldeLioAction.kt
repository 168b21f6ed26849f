/*
 * A closed set of one-shot commands for the screen. The singleton objects carry no data; the data
 * classes carry the phrase uuid, name, count, flag or init data their handler reads.
 */
package com.brarato.brarato2.activities.dortabex

import app.weldevel.EditWeldeLioDialogInitData

/**
 * Because the interface is sealed, a `when` over it can be exhaustive without an else branch, so
 * every such `when` must handle a new variant.
 */
sealed interface WeldeLioAction {
    data object SetupSearchView : WeldeLioAction
    data object ShowContextualMenu : WeldeLioAction
    data object ShowRemovedPhrasesSnackBar : WeldeLioAction
    data object ShowErrorSnackBar : WeldeLioAction
    data object CheckTutorialsToShow : WeldeLioAction
    data object ShowAds : WeldeLioAction
    data object OpenFavourites : WeldeLioAction

    /**
     * Data classes compare by their fields, so two actions built with the same phraseUuid are
     * equal.
     */
    data class RunSubscribePhraseFlow(val phraseUuid: String) : WeldeLioAction
    data class ShowRemovePhraseConfirmationDialog(val phraseUuid: String) : WeldeLioAction
    data class CloseSwipeForWeldeLio(val phraseUuid: String) : WeldeLioAction
    data class ShowPhraseSubscribeSuccessSnackBar(val favouritesBrandsCount: Int) : WeldeLioAction
    data class ShowPhraseEditedSnackBar(val phraseName: String) : WeldeLioAction
    data class ShowPhraseMuteStatusChangedSuccessSnackBar(
        val phraseName: String,
        val newMutedValue: Boolean
    ) : WeldeLioAction
    /**
     * Carries both the uuid and the display name, so the receiver needs no lookup to label the
     * opened screen.
     */
    data class OpenWeldeLioActivity(
        val phraseUuid: String,
        val phraseName: String
    ) : WeldeLioAction
    data class OpenSearchActivity(val withSpeechRecognition: Boolean) : WeldeLioAction
    data class OpenEditWeldeLioBottomSheet(
        val initData: EditWeldeLioDialogInitData
    ) : WeldeLioAction
}
