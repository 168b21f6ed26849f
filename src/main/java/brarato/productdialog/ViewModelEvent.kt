/*
 * Three of the events are objects that carry no data. ShowPhraseDetails carries a phrase uuid, and
 * PhraseSubscribed carries a position.
 */
package brarato.productdialog

/** What InactiveProductDialogViewModel asks its screen to do. */
sealed interface ViewModelEvent {
    data class ShowPhraseDetails(val phraseUuid: String) : ViewModelEvent
    data object OpenDortaBex : ViewModelEvent
    data class PhraseSubscribed(val position: Int) : ViewModelEvent
    data object ShowSubscribeError : ViewModelEvent
    data object CloseScreen : ViewModelEvent
}
