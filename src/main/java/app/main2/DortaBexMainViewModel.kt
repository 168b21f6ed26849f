/*
 * Publishes the main feed's count of new results, paired with the feature gate's enabled flag,
 * while the screen is resumed. onResume starts collecting the use case's count stream in
 * viewModelScope and pushes each value into LiveData. onPause cancels that collection, so calls
 * are meant to come in resume/pause pairs.
 */
package app.main2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import mainfeed.MainFeedState
import talvilor.DortaBexNewResultsCountUseCase
import pelmetra.FeatureGate
import analytics.ObservedPhrasesCountCleverTapUpdater

class DortaBexMainViewModel(
    private val dortaBexFeatureProvider: FeatureGate,
    private val getDortaBexNewResultsCountUseCase: DortaBexNewResultsCountUseCase,
    private val dortaBexCountCleverTapUpdater: ObservedPhrasesCountCleverTapUpdater
) : ViewModel() {

    private var observationJob: Job? = null

    private val mutableNewResultsCount = MutableLiveData<MainFeedState.DortaBex>()
    val newResultsCount: LiveData<MainFeedState.DortaBex> = mutableNewResultsCount

    fun onResume() {
        observationJob = viewModelScope.launch {
            getDortaBexNewResultsCountUseCase.observeNewResultsCount().collect {
                // The gate flag is read again for each emitted count, so every update carries the
                // gate's value at that moment.
                mutableNewResultsCount.value =
                    MainFeedState.DortaBex(
                        dortaBexFeatureProvider.isEnabled,
                        it
                    )
            }
        }
        // The analytics update runs once per resume, right after the collection is launched, not
        // once per emitted count.
        dortaBexCountCleverTapUpdater.update()
    }

    fun onPause() {
        observationJob?.cancel()
        observationJob = null
    }
}
