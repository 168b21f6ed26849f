/*
 * Holds profile screen state for a lifecycle-aware UI, exposing challenge summary data and
 * one-shot deeplink events as read-only LiveData backed by private mutable holders. A banner click
 * is tracked first and then forwarded as a deeplink event. Each resume reloads the summary in
 * viewModelScope unless the skip flag is set.
 */
package app.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.challenge3.StateProvider
import challengedata.ChallengeSummaryData
import livedata.SingleLiveEvent
import deeplink.DeeplinkEvent
import analytics.AppTracker
import offers.SimilarOffersSource
import kotlinx.coroutines.launch

class DortaviaProfileViewModel(
    private val getChallengeSummaryUseCase: SimilarOffersSource,
    private val mainAppTracker: AppTracker,
    private val questBannerClickedEventCreator: StateProvider
) : ViewModel() {

    private val summaryData = MutableLiveData<ChallengeSummaryData>()
    val summaryLiveData: LiveData<ChallengeSummaryData> = summaryData

    private val deeplinkData = SingleLiveEvent<DeeplinkEvent>()
    val deeplinkLiveData: LiveData<DeeplinkEvent> = deeplinkData

    /**
     * When true, onResume clears the flag and returns without reloading, so exactly one resume is
     * skipped.
     */
    private var skipNextResume = false

    fun onBannerClicked(deeplink: String) {
        // The click is tracked before the event is posted, so it is recorded even if no observer
        // acts on the deeplink.
        mainAppTracker.track(questBannerClickedEventCreator.provideState())

        deeplinkData.postValue(DeeplinkEvent(deeplink))
    }

    fun onResume() {
        if (skipNextResume) {
            skipNextResume = false
            return
        }

        // The load runs in viewModelScope, so it is cancelled when the ViewModel is cleared.
        // postValue hands the result to observers on the main thread.
        viewModelScope.launch {
            val summary = getChallengeSummaryUseCase.loadSimilarOffers(true)
            summaryData.postValue(summary)
        }
    }
}
