/*
 * Exposes the main screen's challenge summary and one-off events as read-only LiveData backed by
 * private mutable fields. Resuming reloads the summary and may post a receipt-added event. Closing
 * posts a close event, runs the close use case and clears the summary. A deeplink click is tracked
 * before its event is posted.
 */
package app.main2

import analytics.AppTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.challenge3.StateProvider
import challengedata.ChallengeSummaryData
import challengesummary.CloseChallengeEvent
import challengesummary.ReceiptAddedEvent
import deeplink.DeeplinkEvent
import kotlinx.coroutines.launch
import livedata.SingleLiveEvent
import offers.FeatureFlags
import offers.GetOnChallengeSummaryCloseButtonClicked
import offers.SimilarOffersSource

class DortaviaMainViewModel(
    private val getChallengeSummaryUseCase: SimilarOffersSource,
    private val addedReceiptChallengeSnackbarController: FeatureFlags,
    private val mainAppTracker: AppTracker,
    private val questBannerClickedEventCreator: StateProvider,
    private val onChallengeSummaryCloseButtonClickedUseCase: GetOnChallengeSummaryCloseButtonClicked
) : ViewModel() {

    private val _challengeSummary = MutableLiveData<ChallengeSummaryData?>()
    val challengeSummary: LiveData<ChallengeSummaryData?> = _challengeSummary

    private val _receiptAddedEvent = SingleLiveEvent<ReceiptAddedEvent?>()
    val receiptAddedEvent: LiveData<ReceiptAddedEvent?> = _receiptAddedEvent

    private val _closeChallengeEvent = SingleLiveEvent<CloseChallengeEvent?>()
    /**
     * The public name says tooltip, but it carries the close event posted by onCloseClicked.
     */
    val challengeTooltipEvent: LiveData<CloseChallengeEvent?> = _closeChallengeEvent

    private val _deeplinkEvent = SingleLiveEvent<DeeplinkEvent>()
    val deeplinkEvent: LiveData<DeeplinkEvent> = _deeplinkEvent

    fun onResume() {
        viewModelScope.launch {
            // Called with false; whatever it returns, null included, replaces the current summary
            // on each resume.
            _challengeSummary.value = getChallengeSummaryUseCase.loadSimilarOffers(false)
        }

        // Read on every resume, so while the flag is enabled the event is posted again each time.
        if (addedReceiptChallengeSnackbarController.isEnabled()) {
            _receiptAddedEvent.value = ReceiptAddedEvent
        }
    }
    
    fun onCloseClicked() {
        _closeChallengeEvent.value = CloseChallengeEvent
        onChallengeSummaryCloseButtonClickedUseCase.execute()
        // Null makes observers drop the summary until the next onResume reloads it.
        _challengeSummary.value = null
    }

    fun onDeeplinkClicked(deeplink: String) {
        mainAppTracker.track(questBannerClickedEventCreator.provideState())
        _deeplinkEvent.value = DeeplinkEvent(deeplink = deeplink)
    }
}
