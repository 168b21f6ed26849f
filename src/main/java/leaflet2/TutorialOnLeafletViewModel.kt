/*
 * Picks at most one tutorial hint to show when a leaflet opens. It asks ViewConfigManager for the
 * first type to show from a fixed list. The branch that matches publishes a LeafletHint through
 * state and records that the hint was shown, in most cases with the current time. Some branches
 * also send a tracking event. A private flag stops later calls from evaluating again once a hint
 * has been shown during this ViewModel's lifetime.
 */
package leaflet2

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.melveza.TutorialShownRecorder
import brand.useraction.LeafletTutorialTimestampWriter
import shoplist.AddToShopListTutorialInfoSaver
import kotlinx.coroutines.launch
import livedata.SingleLiveEvent
import pelneno.PelneNoOnLeafletWriter
import tutorialevents.FavouritesTutorialEvent
import tutorialevents.ShopListTutorialEvent
import screenview.ScreenViewEvent
import dialogs.ViewConfigManager
import tutorialtype.LeafletTutorialType.ADD_TO_SHOPLIST_FULL_SCREEN_TUTORIAL_ON_LEAFLET
import tutorialtype.LeafletTutorialType.ADD_TO_SHOPLIST_TUTORIAL_ON_LEAFLET
import tutorialtype.LeafletTutorialType.FAVOURITES_TUTORIAL_ON_LEAFLET
import tutorialtype.LeafletTutorialType.OFFLINE_TUTORIAL_ON_LEAFLET
import tutorialtype.LeafletTutorialType.PAGE_PICKER_TUTORIAL
import analytics.AppTracker
import time.TimeProvider

class TutorialOnLeafletViewModel(
    private val melveZaTutorialInfoSaver: TutorialShownRecorder,
    private val pelneNoOnLeafletInfoSaver: PelneNoOnLeafletWriter,
    private val favoritesTutorialOnLeafletPreferencesSaver: LeafletTutorialTimestampWriter,
    private val addToShopListTutorialInfoSaver: AddToShopListTutorialInfoSaver,
    private val viewConfigManager: ViewConfigManager,
    private val appTracker: AppTracker,
    private val timeProvider: TimeProvider,
) : ViewModel() {
    /**
     * Only this class writes the hint; observers read it through state, typed as LiveData.
     */
    private val mutableState = SingleLiveEvent<LeafletHint?>()
    val state: LiveData<LeafletHint?> = mutableState

    private fun showAddToShopListFullScreenTutorial() {
        mutableState.value = LeafletHint.AddToShopListFullScreenTutorial
        addToShopListTutorialInfoSaver.markShown()
        appTracker.track(ShopListTutorialEvent())
    }

    /**
     * Differs from the full-screen variant only in the hint it publishes; both mark the same saver
     * and send the same event.
     */
    private fun showAddToShopListTutorial() {
        mutableState.value = LeafletHint.AddToShopListTutorial
        addToShopListTutorialInfoSaver.markShown()
        appTracker.track(ShopListTutorialEvent())
    }

    /**
     * The timestamp is stored against brandId, so this record is kept per brand.
     */
    private fun showFavouritesTutorial(brandId: Long) {
        mutableState.value = LeafletHint.FavouritesTutorial
        appTracker.track(FavouritesTutorialEvent())
        favoritesTutorialOnLeafletPreferencesSaver.setLeafletTutorialTimestampForBrand(
            brandId,
            timeProvider.now(),
        )
    }

    /**
     * Publishes the Offline hint and tracks it as a leaflet screen view rather than a tutorial
     * event.
     */
    private fun showPelneNo() {
        mutableState.value = LeafletHint.Offline
        pelneNoOnLeafletInfoSaver.markLeafletTutorialShown(timeProvider.now())
        appTracker.track(ScreenViewEvent(ScreenViewEvent.Screen.LEAFLET_SCREEN))
    }

    /**
     * No tracking event is sent for this hint.
     */
    private fun showPagePickerTutorial() {
        mutableState.value = LeafletHint.MelveZa
        melveZaTutorialInfoSaver.recordTutorialShown(timeProvider.now())
    }

    // Set once a tutorial has been shown, so no further tutorial is evaluated
    private var evaluated = false

    /**
     * Returns at once after a hint has been shown. If no type qualifies, the flag stays false, so
     * a later call evaluates again.
     */
    fun evaluateTutorialsOnLeafletShow(brandId: Long) {
        if (evaluated) return

        viewModelScope.launch {
            // getFirstToShow receives the types in this order, so any reordering changes what it
            // is given to choose from.
            val tutorialTypes = listOf(
                ADD_TO_SHOPLIST_FULL_SCREEN_TUTORIAL_ON_LEAFLET,
                ADD_TO_SHOPLIST_TUTORIAL_ON_LEAFLET,
                PAGE_PICKER_TUTORIAL,
                OFFLINE_TUTORIAL_ON_LEAFLET,
                FAVOURITES_TUTORIAL_ON_LEAFLET,
            )
            // A null result ends the coroutine without setting evaluated.
            val tutorialToShowNext =
                viewConfigManager.getFirstToShow(types = tutorialTypes)
                    ?: return@launch
            // Each known type sets evaluated before showing its hint. Any other returned type
            // falls to else, which leaves the flag false.
            when (tutorialToShowNext) {
                ADD_TO_SHOPLIST_FULL_SCREEN_TUTORIAL_ON_LEAFLET -> {
                    evaluated = true
                    showAddToShopListFullScreenTutorial()
                }
                ADD_TO_SHOPLIST_TUTORIAL_ON_LEAFLET -> {
                    evaluated = true
                    showAddToShopListTutorial()
                }
                PAGE_PICKER_TUTORIAL -> {
                    evaluated = true
                    showPagePickerTutorial()
                }
                OFFLINE_TUTORIAL_ON_LEAFLET -> {
                    evaluated = true
                    showPelneNo()
                }
                FAVOURITES_TUTORIAL_ON_LEAFLET -> {
                    evaluated = true
                    showFavouritesTutorial(brandId)
                }
                else -> {
                    // ignore
                }
            }
        }
    }
}
