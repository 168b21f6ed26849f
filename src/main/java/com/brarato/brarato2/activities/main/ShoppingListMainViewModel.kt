/*
 * Drives the shopping list parts of the main screen, including the list header, the default list
 * badge, open-list commands and FAB analytics. onResume starts two flow collectors and asks both
 * count updaters to refresh, and onPause cancels those collectors. Default list stats pass through
 * handleDefaultListCount, which sets the badge and compares each count with the last handled one
 * to decide whether to fire a change event. onStart reads the enter-FAB preference, and onStop
 * resets the FAB toggle.
 */
package com.brarato.brarato2.activities.main

import analytics.FabClosedEvent
import analytics.FabOpenedEvent
import analytics.ShoppingListOpenSource
import analyticsevents.ShoppingListOpenedEvent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import counters.ShoppingListElementsCountUpdater
import counters.ShoppingListsCountAsyncUpdater
import domain.DefaultListCountStatsUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import livedata.SingleLiveEvent
import model.ShoppingListCountStats
import navigation.DefaultListChangedEvent
import navigation.EnterFabEvent
import navigation.OpenListEvent
import app.main.CombinedFeatureFlag
import app.main2.ShoppingListHeaderState
import app.logging.NonFatalLogger
import preferences.ShoppingListEnterFabVisibilityStore
import analytics.AppTracker
import usecase.DefaultListIdUseCase
import usecase.ObservableListsUseCase

@Suppress("TooManyFunctions", "LongParameterList")
class ShoppingListMainViewModel(
    private val shoppingListEnterFabVisibilityPreferences: ShoppingListEnterFabVisibilityStore,
    private val getObservableShoppingListsToDisplayUseCase: ObservableListsUseCase,
    private val getDefaultShoppingListIdToDisplayUseCase: DefaultListIdUseCase,
    private val getDefaultShoppingListCountStatsUseCase: DefaultListCountStatsUseCase,
    private val shoppingListElementsCountUpdater: ShoppingListElementsCountUpdater,
    private val shoppingListsCountAsyncUpdater: ShoppingListsCountAsyncUpdater,
    private val newMainFeedFeature: CombinedFeatureFlag,
    private val appTracker: AppTracker,
    private val nonFatalLogger: NonFatalLogger,
) : ViewModel() {

    /**
     * The jobs are kept so that onPause can cancel them, and each onResume overwrites them with
     * new jobs.
     */
    private var elementsCountJob: Job? = null
    private var defaultListElementsJob: Job? = null
    /**
     * This holds the last default list count seen by handleDefaultListCount. Because it starts at
     * 0, the first positive count after creation counts as a change.
     */
    private var defaultListCountHandled: Long = 0

    private val mainFabShouldShowLive = MutableLiveData<Boolean>()
    val mainFabShouldShow: LiveData<Boolean> = mainFabShouldShowLive

    private val openStateLive = MutableLiveData<BadgeState>()
    val openState: LiveData<BadgeState> = openStateLive

    private val defaultListChangeEvent = SingleLiveEvent<DefaultListChangedEvent>()
    val defaultListChange: LiveData<DefaultListChangedEvent> get() = defaultListChangeEvent

    private val shoppingListsLive = MutableLiveData<ShoppingListHeaderState>()
    val shopLists: LiveData<ShoppingListHeaderState> get() = shoppingListsLive

    private val openListCommand = SingleLiveEvent<OpenListEvent>()
    val openListCommandOutput: LiveData<OpenListEvent> get() = openListCommand

    /**
     * The toggle starts as false so that the requireNotNull in onFabToggleClicked finds a value.
     */
    private val fabToggledLive = MutableLiveData(false)
    val fabToggled: LiveData<Boolean> get() = fabToggledLive

    private val enterFabClickedEvent = SingleLiveEvent<EnterFabEvent>()
    val enterFabClicked: LiveData<EnterFabEvent> get() = enterFabClickedEvent

    private fun observeShoppingListsToDisplay() {
        elementsCountJob = viewModelScope.launch {
            getObservableShoppingListsToDisplayUseCase.observe(true)
                .collect { lists ->
                    val defaultList = lists.first()
                    val otherLists = lists.drop(1)
                    // With the new main feed enabled, emissions are still collected but the header
                    // state is not updated.
                    if (!newMainFeedFeature.isEnabled()) {
                        shoppingListsLive.value = ShoppingListHeaderState(defaultList, otherLists)
                    }
                }
        }
    }

    private fun observeNumberOfSavedDefaultListElements() {
        defaultListElementsJob = viewModelScope.launch {
            getDefaultShoppingListCountStatsUseCase.observe()
                .collect { defaultListStats ->
                    updateNumberOfProductsOnView(defaultListStats)
                }
        }
    }

    /**
     * The source passed in is recorded in the opened event only when the default list id lookup
     * succeeds.
     */
    private fun openDefaultShoppingListAndTrackEvent(fromWhere: ShoppingListOpenSource) {
        viewModelScope.launch {
            val result = getDefaultShoppingListIdToDisplayUseCase.getDefaultListId()

            // A failed lookup emits no open command and tracks nothing; it is reported.
            if (result.isSuccess) {
                // This cannot throw, because isSuccess was checked just above.
                val defaultListId = result.getOrThrow()
                openListCommand.value = OpenListEvent(
                    defaultListId,
                    shouldForceReloadAfterOpen = true,
                )
                appTracker.track(ShoppingListOpenedEvent(source = fromWhere))
            } else {
                nonFatalLogger.reportNoDefaultShoppingList()
            }
        }
    }

    /**
     * This always tracks MAIN_FEED as the source, whether it was reached through
     * onShoppingListSelected or onShoppingListClicked.
     */
    private fun openShoppingList(listId: Long) {
        openListCommand.value = OpenListEvent(
            listId,
            shouldForceReloadAfterOpen = true,
        )
        appTracker.track(ShoppingListOpenedEvent(source = ShoppingListOpenSource.MAIN_FEED))
    }

    /**
     * The badge is always refreshed, but the change event fires only when the count differs from
     * the last handled one. For example, with 3 handled, a count of 5 gives Add(5) plus the event,
     * and a second 5 gives Add(5) alone.
     */
    private fun handleDefaultListCountChanged(countAfterChanges: Long) {
        openStateLive.value = BadgeState.Add(countAfterChanges)

        if (countAfterChanges != defaultListCountHandled) {
            defaultListChangeEvent.value = DefaultListChangedEvent
        }
    }

    private fun trackFabState(currentFabState: Boolean) {
        if (currentFabState) {
            appTracker.track(FabOpenedEvent())
        } else {
            appTracker.track(FabClosedEvent())
        }
    }

    private fun updateListsCounts() {
        shoppingListElementsCountUpdater.updateElementsCount()
        shoppingListsCountAsyncUpdater.updateListsCount()
    }

    /**
     * A count of zero or less clears the badge and fires no event. The stored count is updated in
     * both branches, so a sequence of 3, 0, 3 fires the event again on the return to 3.
     */
    private fun handleDefaultListCount(defaultListCount: Long) {
        if (defaultListCount > 0L) {
            handleDefaultListCountChanged(defaultListCount)
        } else {
            openStateLive.value = BadgeState.Clear
        }
        defaultListCountHandled = defaultListCount
    }

    private fun updateNumberOfProductsOnView(defaultListStats: ShoppingListCountStats) {
        val defaultListCountAfterChanges = defaultListStats.elementsCount
        handleDefaultListCount(defaultListCountAfterChanges)
    }

    /**
     * The preference is read again on every onStart.
     */
    fun onStart() {
        mainFabShouldShowLive.value = shoppingListEnterFabVisibilityPreferences.isEnterFabVisible()
    }

    /**
     * Because the job fields are overwritten here, this relies on onPause running between resumes
     * to cancel the previous collectors.
     */
    fun onResume() {
        observeShoppingListsToDisplay()
        observeNumberOfSavedDefaultListElements()
        updateListsCounts()
    }

    fun onPause() {
        elementsCountJob?.cancel()
        defaultListElementsJob?.cancel()
    }

    /**
     * This resets the toggle without tracking a FabClosedEvent.
     */
    fun onStop() {
        fabToggledLive.value = false
    }

    fun onShoppingListSelected(listId: Long) {
        openShoppingList(listId)
    }

    fun onEnterFabClicked() {
        enterFabClickedEvent.value = EnterFabEvent
    }

    fun onFabClicked() {
        openDefaultShoppingListAndTrackEvent(ShoppingListOpenSource.MAIN_FAB)
    }

    fun onMainFeedClicked() {
        openDefaultShoppingListAndTrackEvent(ShoppingListOpenSource.MAIN_FEED)
    }

    fun onShoppingListClicked(listId: Long) {
        openShoppingList(listId)
    }

    /**
     * The tracked event follows the new state, so going from false to true sends FabOpenedEvent.
     */
    fun onFabToggleClicked() {
        val currentFabState = requireNotNull(fabToggledLive.value)
        fabToggledLive.value = !currentFabState
        trackFabState(!currentFabState)
    }
}
