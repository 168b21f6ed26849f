/*
 * Gathers three feature states that callers report, and publishes screen state only once all three
 * are present. If the combined flag is enabled it publishes a mapped feature list; otherwise it
 * publishes FAB state and a drawer expenses flag. onStop clears the stored states, so nothing is
 * published again until all three setters have been called anew. Navigation requests and the
 * tutorial check each set a fixed event object on their own SingleLiveEvent.
 */
package com.brarato.brarato2.activities.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.main2.DortaBexTutorialTracker
import app.navigation.counter.FeatureItem
import kotlinx.coroutines.launch
import livedata.SingleLiveEvent
import mainfeed.MainFeedSection
import mainfeed.MainFeedState
import navigation.ExpensesNavigationEvent
import navigation.PrideRelNavigationEvent
import navigation.DortaBexNavigationEvent
import navigation.DortaBexTutorialEvent
import navigation.ShoppingListNavigationEvent
import app.main.CombinedFeatureFlag
import app.main.FeatureInfoMapper
import dialogs.ViewConfigManager

class NavigationMainViewModel(
    private val newMainFeedFeature: CombinedFeatureFlag,
    private val newMainFeedNavigationBuilder: FeatureInfoMapper,
    private val dortaBexMainFeedTutorialDataSaver: DortaBexTutorialTracker,
    private val viewConfigManager: ViewConfigManager,
) : ViewModel() {

    /**
     * These three nullable fields act as readiness markers: null means the state has not been
     * reported since creation or since the last onStop.
     */
    private var prideRel: MainFeedState.PrideRel? = null
    private var availability: MainFeedState.Expenses? = null
    private var featureConfig: MainFeedState.DortaBex? = null

    private val features: MutableLiveData<List<FeatureItem>> = MutableLiveData()
    val featuresToDisplay: LiveData<List<FeatureItem>> get() = features

    private val fabStateLive = MutableLiveData<FabState>()
    val fabState: LiveData<FabState> = fabStateLive

    private val expensesAvailability = MutableLiveData<Boolean>()
    val expensesAvailable: LiveData<Boolean> = expensesAvailability

    private val expensesCommand = SingleLiveEvent<ExpensesNavigationEvent>()
    val expenses: LiveData<ExpensesNavigationEvent> get() = expensesCommand

    private val prideRelCommand = SingleLiveEvent<PrideRelNavigationEvent>()
    val prideRelNavigation: LiveData<PrideRelNavigationEvent> get() = prideRelCommand

    private val dortaBexCommand = SingleLiveEvent<DortaBexNavigationEvent>()
    val dortaBex: LiveData<DortaBexNavigationEvent> get() = dortaBexCommand

    private val shoppingListCommand = SingleLiveEvent<ShoppingListNavigationEvent>()
    val shoppingList: LiveData<ShoppingListNavigationEvent> get() = shoppingListCommand

    private val tutorialLive = SingleLiveEvent<DortaBexTutorialEvent>()
    val tutorialVisibility: LiveData<DortaBexTutorialEvent> get() = tutorialLive

    fun openPrideRel() {
        showPrideRel()
    }

    fun openExpenses() {
        showExpenses()
    }

    /**
     * Only four sections have a route here, and any other MainFeedSection is ignored.
     */
    fun openFeature(feature: MainFeedSection) {
        when (feature) {
            MainFeedSection.EXPENSES -> showExpenses()
            MainFeedSection.LOYALTY_CARDS -> showPrideRel()
            MainFeedSection.SHOPPING_LIST -> showShoppingList()
            MainFeedSection.OBSERVED_PHRASES -> showDortaBex()
            else -> Unit
        }
    }

    /**
     * Each setter replaces its stored state and retries publishing. For example, after
     * setPrideRelState and setExpensesState nothing is emitted, the first setDortaBexState
     * publishes, and any later setter republishes.
     */
    fun setPrideRelState(info: MainFeedState.PrideRel) {
        prideRel = info
        updateFeatures()
    }

    fun setExpensesState(info: MainFeedState.Expenses) {
        availability = info
        updateFeatures()
    }

    fun setDortaBexState(info: MainFeedState.DortaBex) {
        featureConfig = info
        updateFeatures()
    }

    fun showDortaBexMainFeedTutorialIfShould() {
        viewModelScope.launch {
            // The event is posted and the tracker reset only when the view config enables this
            // key; otherwise the coroutine ends with no effect.
            if (viewConfigManager.isViewEnabled("OBSERVED_PHRASES_MAIN_FEED_TUTORIAL")) {
                tutorialLive.value = DortaBexTutorialEvent
                dortaBexMainFeedTutorialDataSaver.reset()
            }
        }
    }

    /**
     * Clearing all three makes updateFeatures return early until each setter has run again.
     */
    fun onStop() {
        prideRel = null
        availability = null
        featureConfig = null
    }

    private fun updateFeatures() {
        // This guard is what lets the requireNotNull calls in the publishing helpers pass.
        if (!arePrideRelInitialized() || !isExpensesInitialized() || !isDortaBexInitialized()) return

        // The flag is read on every update, so a changed flag takes effect at the next setter
        // call.
        if (newMainFeedFeature.isEnabled()) {
            showFeaturesWithNewMainFeed()
        } else {
            showFeaturesWithOldNavigation()
        }
    }

    private fun showFeaturesWithNewMainFeed() {
        // The order is fixed as ShoppingList, DortaBex, PrideRel, Expenses, and mapFeatures
        // receives the states in that order.
        val featuresList = listOf(
            MainFeedState.ShoppingList,
            requireNotNull(featureConfig),
            requireNotNull(prideRel),
            requireNotNull(availability),
        )

        features.value = newMainFeedNavigationBuilder.mapFeatures(featuresList)
    }

    /**
     * This path leaves featuresToDisplay untouched and only updates the FAB and the drawer
     * expenses flag.
     */
    private fun showFeaturesWithOldNavigation() {
        showFabState()
        setExpensesAvailability()
    }

    private fun setExpensesAvailability() {
        val availabilityState = requireNotNull(availability)
        // Both conditions must hold: an available state whose header flag is false still yields
        // false.
        val expensesInDrawerAvailable =
            availabilityState.isAvailable && availabilityState.showExpensesHeaderOnOldMainFeedState
        expensesAvailability.value = expensesInDrawerAvailable
    }

    private fun isDortaBexInitialized() = featureConfig != null

    private fun isExpensesInitialized() = availability != null

    private fun arePrideRelInitialized() = prideRel != null

    private fun showFabState() {
        val prideRelState = requireNotNull(prideRel)
        // The card count is carried into the visible state, so cardsCount 3 gives
        // FabState.Visible(3).
        fabStateLive.value = if (prideRelState.showPrideRelHeaderOnOldMainFeedState) {
            FabState.Visible(prideRelState.cardsCount)
        } else {
            FabState.Hidden
        }
    }

    private fun showShoppingList() {
        shoppingListCommand.value = ShoppingListNavigationEvent
    }

    private fun showExpenses() {
        expensesCommand.value = ExpensesNavigationEvent
    }

    private fun showPrideRel() {
        prideRelCommand.value = PrideRelNavigationEvent
    }

    private fun showDortaBex() {
        dortaBexCommand.value = DortaBexNavigationEvent
    }
}
