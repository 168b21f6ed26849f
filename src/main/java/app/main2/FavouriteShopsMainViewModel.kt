/*
 * Drives the favourite shops header on the main screen: whether the add-favourite prompt shows,
 * header show/hide events and a brand-click tutorial event. onScreenResumed checks the prompt
 * condition and the tutorial once, then rechecks the tutorial on every logger event until onPause
 * cancels that collection. The prompt flag is mirrored into the SavedStateHandle under
 * "wasPromptAdded" so it survives recreation. The factory below supplies that handle.
 */
package app.main2

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.savedstate.SavedStateRegistryOwner
import events.AppEvent
import favourites.FavouriteHeaderState
import favourites.TutorialEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import livedata.SingleLiveEvent
import logging.Logger
import app.dialog.events.ScreenType
import analytics.AppTracker
import tutorial.FavouritesBrandClickTutorialInfoSaver
import dialogs.ViewConfigManager

class FavouriteShopsMainViewModel(
    private val viewConfigManager: ViewConfigManager,
    private val appTracker: AppTracker,
    private val favouriteYellowCellInfoSaver: FavouriteYellowCellInfoSaver,
    private val savedStateHandle: SavedStateHandle,
    private val favouritesBrandClickMainTutorialInfoSaver: FavouritesBrandClickTutorialInfoSaver,
) : ViewModel() {

    private var mainScreenJob: Job? = null

    /**
     * Seeded from the saved handle so a recreated screen shows the last known prompt state at
     * once, falling back to false when nothing was saved.
     */
    private val mutablePromptAdded =
        MutableLiveData<Boolean>(savedStateHandle["wasPromptAdded"] ?: false)
    val promptAdded: LiveData<Boolean> = mutablePromptAdded

    private val mutableCellState = SingleLiveEvent<FavouriteHeaderState>()
    val headerState: LiveData<FavouriteHeaderState> = mutableCellState

    private val mutableTutorialEvent = SingleLiveEvent<TutorialEvent>()
    val tutorialEvent: LiveData<TutorialEvent> = mutableTutorialEvent

    fun onScreenResumed(screenConditionKey: ScreenType) {
        // Every logger event triggers another tutorial check, so the tutorial event can fire again
        // whenever the config still allows it.
        mainScreenJob = viewModelScope.launch {
            Logger.events().collect {
                checkBrandClickTutorial()
            }
        }

        checkShouldShowAddFavoriteBrands(screenConditionKey)
        checkBrandClickTutorial()
    }

    fun refreshScreenCondition(screenConditionKey: ScreenType) {
        checkShouldShowAddFavoriteBrands(screenConditionKey)
    }

    private fun checkShouldShowAddFavoriteBrands(screenType: ScreenType) {
        viewModelScope.launch {
            // The result is a Boolean despite its name. It is saved to the handle first, then
            // published, then forwarded to the yellow cell saver as show or hide.
            val accessToken = viewConfigManager.checkScreenCondition(screenType)
            savedStateHandle["wasPromptAdded"] = accessToken
            mutablePromptAdded.value = accessToken
            if (accessToken) {
                favouriteYellowCellInfoSaver.show()
            } else {
                favouriteYellowCellInfoSaver.hide()
            }
        }
    }

    private fun checkBrandClickTutorial() {
        viewModelScope.launch {
            if (viewConfigManager.isFavoritesBrandClickTutorialAllowed()) {
                // The event is emitted first, and only then is the saver told that the tutorial
                // was shown.
                mutableTutorialEvent.value = TutorialEvent
                favouritesBrandClickMainTutorialInfoSaver.showTutorial()
            }
        }
    }

    fun onPause() {
        // Only the logger collection is cancelled. Check coroutines that were already launched
        // keep running in viewModelScope, and the job field is not cleared.
        mainScreenJob?.cancel()
    }

    /**
     * A header click asks the header to show (isHiding false) and a prompt click asks it to hide.
     * Both are tracked before the state is emitted.
     */
    fun onHeaderClicked() {
        appTracker.track(AppEvent(eventType = "header"))
        mutableCellState.value = FavouriteHeaderState(isHiding = false)
    }

    fun onPromptClicked() {
        appTracker.track(AppEvent(eventType = "prompt"))
        mutableCellState.value = FavouriteHeaderState(isHiding = true)
    }

    companion object {
        const val SPAN_COUNT: Int = 8
    }
}

/** Builds [FavouriteShopsMainViewModel] with the screen's saved state handle. */
class FavouriteShopsViewModelFactory(
    private val viewConfigManager: ViewConfigManager,
    private val appTracker: AppTracker,
    private val favouriteYellowCellInfoSaver: FavouriteYellowCellInfoSaver,
    private val favouritesBrandClickMainTutorialInfoSaver: FavouritesBrandClickTutorialInfoSaver,
    owner: SavedStateRegistryOwner,
) : AbstractSavedStateViewModelFactory(owner, null) {

    /**
     * Whatever modelClass is requested, this returns a FavouriteShopsMainViewModel built with the
     * handle created for this owner and key.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
        FavouriteShopsMainViewModel(
            viewConfigManager,
            appTracker,
            favouriteYellowCellInfoSaver,
            handle,
            favouritesBrandClickMainTutorialInfoSaver,
        ) as T
}
