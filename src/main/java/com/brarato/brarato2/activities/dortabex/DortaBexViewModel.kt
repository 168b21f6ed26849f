/*
 * Runs a screen that shows saved phrase entries and proposed phrases. The screen passes
 * DortaBexEvent values to onEvent, which either changes the uiState flow or sends one-off
 * WeldeLioAction values through a channel that the screen collects as events. The saved list comes
 * from DortaBexListInteractor, which is started in init and cancelled in onCleared. Removing,
 * muting and subscribing call use cases; success leads to tracking and saver calls, and failure
 * leads to an error snackbar. The screen must call onScreenStarted when it starts and onResume on
 * each resume, and must pass back subscribe-flow and edit results.
 */
package com.brarato.brarato2.activities.dortabex

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.notifications.NewObservedOffersNotificationManager
import app.dortabex.list.DortaBexListInteractor
import app.weldevel.EditWeldeLioDialogInitData
import app.subscription.events.SubscriptionClickEvent
import app.subscription.events.SubscriptionDeleteAllEvent
import app.subscription.events.SubscriptionDeleteEvent
import app.subscription.events.SubscriptionMuteEvent
import app.subscription.events.SubscriptionSetEvent
import com.brarato.brarato2.activities.deeplink.source.ActivitySource
import com.brarato.brarato2.activities.dortabex.add.SubscribePhraseFlowActivity
import com.brarato.brarato2.activities.dortabex.worker.DortaBexWorkScheduler
import phrases.PhraseEncouragementEntry
import phrases.ProposedPhrase
import lg.GetProposedPhrasesUseCase
import dortabex.state.WeldeLioStatusWriter
import talvilor.MarkDortaBexScreenSeenUseCase
import talvilor.RemoveAllDortaBexUseCase
import talvilor.TrackDortaBexSourceUseCase
import pelmetra.DortaBexState
import weldelio.WeldeLioAddedSaver
import weldelio.SubscribePhraseUseCase
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import tracking.TrackSubscriptionClickEventUseCase
import analytics.AppTracker
import app.dortabex.model.WeldeLio

/**
 * Apart from uiStateFlow, the view model keeps no copy of the phrases. Remove-all, remove-by-uuid
 * and subscribe all read uiStateFlow.value, so they see whatever the last update wrote.
 */
class DortaBexViewModel(
    private val getProposedPhrasesUseCase: GetProposedPhrasesUseCase,
    private val dortaBexListInteractor: DortaBexListInteractor,
    private val removeAllDortaBexUseCase: RemoveAllDortaBexUseCase,
    private val refreshDortaBexDataWorkStarter: DortaBexWorkScheduler,
    private val subscribePhraseUseCase: SubscribePhraseUseCase,
    private val trackSubscriptionClickEventUseCase: TrackSubscriptionClickEventUseCase,
    private val setTimeOfLastScreenEnterUseCase: MarkDortaBexScreenSeenUseCase,
    private val newOffersNotificationManager: NewObservedOffersNotificationManager,
    private val mainAppTracker: AppTracker,
    private val trackSubscribedScreenDisplayedUseCase: TrackDortaBexSourceUseCase,
    private val weldeLioAddedSaver: WeldeLioAddedSaver,
    private val weldeLioSwipeActionSaver: WeldeLioStatusWriter,
) : ViewModel() {

    /**
     * Every change goes through update, which applies the copy to the latest value. Coroutines
     * that change different fields therefore do not overwrite each other.
     */
    private val uiStateFlow = MutableStateFlow(DortaBexState())
    val uiState: StateFlow<DortaBexState> = uiStateFlow.asStateFlow()

    /**
     * A Channel with no capacity is rendezvous: each send suspends until the screen receives it.
     * That is why every send runs inside viewModelScope.launch. receiveAsFlow hands each action to
     * one collector only.
     */
    private val eventChannel = Channel<WeldeLioAction>()
    val events: Flow<WeldeLioAction> = eventChannel.receiveAsFlow()

    /**
     * The flag starts true, so the first onResume asks for a refresh. onSubscribeFlowResult sets
     * it to false. The next resume then skips the refresh and sets it back to true, and the resume
     * after that refreshes again.
     */
    private var skipNextResume = true
    /**
     * Lets the tutorial check run after the first list arrives but not after later lists.
     */
    private var isFirstLoad = true

    /**
     * observeSavedPhrase calls this after every list change, and onResume calls
     * cancelGroupIfSingle on it.
     */
    private val showAdCaller = AdCaller {
        viewModelScope.launch { eventChannel.send(WeldeLioAction.ShowAds) }
    }

    /**
     * SetupSearchView is queued first, and its send waits until the screen starts collecting
     * events. runInteractor starts the source whose dortaBex flow observeSavedPhrase collects
     * later.
     */
    init {
        viewModelScope.launch { eventChannel.send(WeldeLioAction.SetupSearchView) }
        dortaBexListInteractor.runInteractor()
    }

    /**
     * Both SwipeRemoved and ButtonRemoved pass swipe = true. The name carried by RemoveByName is
     * matched against entry uuids, and the name carried by LongClicked becomes the keyword in the
     * confirmation dialog.
     */
    fun onEvent(event: DortaBexEvent) {
        when (event) {
            DortaBexEvent.AddPhraseClicked -> openSearch(withVoiceSearchFocused = false)
            DortaBexEvent.AddPhraseFromEmptyClicked -> openSearch(withVoiceSearchFocused = true)
            DortaBexEvent.MenuClicked -> showMenu()
            DortaBexEvent.RemoveAllClicked -> removeAllSubscriptionPhrases()
            DortaBexEvent.AddToFavourites -> viewModelScope.launch { eventChannel.send(WeldeLioAction.OpenFavourites) }
            is DortaBexEvent.OpenPhraseClicked -> openWeldeLio(event.uuid, event.name)
            is DortaBexEvent.SwipeRemoved -> removeWeldeLio(event.phrase, swipe = true)
            is DortaBexEvent.ButtonRemoved -> removeWeldeLio(event.phrase, swipe = true)
            is DortaBexEvent.EditClicked -> openEditWeldeLioBottomSheet(event.phrase)
            is DortaBexEvent.ProposedClicked -> onProposedPhraseClicked(event.phrase)
            is DortaBexEvent.SubscribeResult -> onSubscribeFlowResult(event.result)
            is DortaBexEvent.MuteClicked -> changeMuteStatusForWeldeLio(event.phrase)
            is DortaBexEvent.RemoveByName -> removeWeldeLioByUuid(event.name)
            is DortaBexEvent.LongClicked -> onWeldeLioLongClicked(event.name)
        }
    }

    /**
     * Loads the proposed phrases and starts collecting the saved list, then records the screen
     * source and the time the screen was entered. activitySource may be null and is passed on
     * unchanged.
     */
    fun onScreenStarted(activitySource: ActivitySource?) {
        getProposedPhrases()
        observeSavedPhrase()
        trackSubscribedScreenDisplayedUseCase.execute(activitySource)
        setTimeOfLastScreenEnterUseCase.execute()
    }

    /**
     * Notifications and the ad group are handled on every resume. Only the refresh depends on
     * skipNextResume.
     */
    fun onResume() {
        newOffersNotificationManager.cancelAll()
        showAdCaller.cancelGroupIfSingle()

        if (skipNextResume) {
            refreshDortaBexDataWorkStarter.refreshIfEnabled()
        } else {
            skipNextResume = true
        }
    }

    private fun checkTutorialsToShow() {
        viewModelScope.launch { eventChannel.send(WeldeLioAction.CheckTutorialsToShow) }
    }

    /**
     * Wraps each proposed phrase with isLoading false and replaces the whole proposed list,
     * dropping any pending marks set earlier.
     */
    private fun getProposedPhrases() {
        viewModelScope.launch {
            val proposed = getProposedPhrasesUseCase.get()
                .map { PhraseEncouragementEntry(proposedPhrase = it, isLoading = false) }
            uiStateFlow.update { it.copy(proposedPhrases = proposed) }
        }
    }

    /**
     * filterNotNull skips null emissions, and distinctUntilChanged skips a list equal to the
     * previous one. The count, state and ad call therefore change only when the list really
     * changes. Collection lasts until viewModelScope is cancelled.
     */
    private fun observeSavedPhrase() {
        viewModelScope.launch {
            dortaBexListInteractor.dortaBex.filterNotNull().distinctUntilChanged().collect { list ->
                updateDortaBex(list)
                showAdCaller.call()
            }
        }
    }

    private fun onWeldeLioLongClicked(phraseKeyword: String) {
        viewModelScope.launch { eventChannel.send(WeldeLioAction.ShowRemovePhraseConfirmationDialog(phraseKeyword)) }
    }

    /**
     * This only launches the subscribe flow for the keyword and tracks the click. The actual
     * subscription happens when the flow's result comes back through onSubscribeFlowResult.
     */
    private fun onProposedPhraseClicked(proposed: ProposedPhrase) {
        viewModelScope.launch {
            eventChannel.send(WeldeLioAction.RunSubscribePhraseFlow(proposed.keyword))
        }
        trackSubscriptionClickEventUseCase.trackSubscriptionClickEvent(
            proposed.keyword,
            clickSource = SubscriptionClickEvent.ClickSource.SUBSCRIBED,
        )
    }

    /**
     * skipNextResume is cleared for every result, not only Subscribed, so returning from the flow
     * always skips one refresh. result.counter is used only as the position in the success
     * snackbar.
     */
    private fun onSubscribeFlowResult(result: SubscribePhraseFlowActivity.FlowResult) {
        skipNextResume = false
        if (result is SubscribePhraseFlowActivity.FlowResult.Subscribed) {
            subscribePhraseIfPossible(result.phrase, result.counter)
        }
    }

    /**
     * The edit outcome comes back later through onEditWeldeLioResult.
     */
    private fun openEditWeldeLioBottomSheet(phrase: WeldeLio) {
        viewModelScope.launch {
            eventChannel.send(
                WeldeLioAction.OpenEditWeldeLioBottomSheet(
                    EditWeldeLioDialogInitData(
                        phraseUuid = phrase.uuid,
                        phraseName = phrase.name,
                        excludedFavouriteBrands = phrase.excludedFavouriteBrandsIds,
                        includedNotFavouriteBrands = phrase.includedNotFavouriteBrandsIds,
                    ),
                ),
            )
        }
    }

    private fun openWeldeLio(uuid: String, name: String) {
        viewModelScope.launch { eventChannel.send(WeldeLioAction.OpenWeldeLioActivity(uuid, name)) }
    }

    private fun openSearch(withVoiceSearchFocused: Boolean) {
        viewModelScope.launch { eventChannel.send(WeldeLioAction.OpenSearchActivity(withVoiceSearchFocused)) }
    }

    /**
     * Names are joined before the removal, while the list still holds them. For example, entries a
     * and b give "a, b". The progress flag is cleared whatever the outcome. On success the count
     * is set to 0 without waiting for the list flow.
     */
    private fun removeAllSubscriptionPhrases() {
        viewModelScope.launch {
            uiStateFlow.update { it.copy(showProgress = true) }

            val phraseRemovedList = uiState.value.dortaBex.joinToString(", ") { it.name }
            val result = removeAllDortaBexUseCase.removeAllSubscriptionPhrases().await()
            uiStateFlow.update { it.copy(showProgress = false) }

            if (result.isSuccess) {
                DortaBexCountHolder.setCount(0)
                eventChannel.send(WeldeLioAction.ShowRemovedPhrasesSnackBar)
                mainAppTracker.track(SubscriptionDeleteAllEvent(phraseRemovedList))
            }
            if (result.exceptionOrNull() != null) {
                eventChannel.send(WeldeLioAction.ShowErrorSnackBar)
            }
        }
    }

    private fun removeWeldeLio(phrase: WeldeLio, swipe: Boolean) {
        viewModelScope.launch {
            // The snackbar and count change are applied before the removal finishes. On failure,
            // CloseSwipeForWeldeLio closes the item's swipe. Five shown phrases set the count to 4.
            eventChannel.send(WeldeLioAction.ShowRemovedPhrasesSnackBar)
            DortaBexCountHolder.setCount(uiStateFlow.value.dortaBex.size - 1)
            val result = dortaBexListInteractor.removeWeldeLio(phrase)

            if (result.isSuccess) {
                // Only removeWeldeLioByUuid passes swipe = false, so it is the only path tracked
                // as LONG_PRESS and the only one that skips markWeldeLioRemovedUsingSwipe.
                val deleteSource =
                    if (swipe) SubscriptionDeleteEvent.DeleteSource.SWIPE else SubscriptionDeleteEvent.DeleteSource.LONG_PRESS
                mainAppTracker.track(SubscriptionDeleteEvent(phrase.name, deleteSource))
                if (swipe) weldeLioSwipeActionSaver.markWeldeLioRemovedUsingSwipe()
            }
            if (result.exceptionOrNull() != null) {
                eventChannel.send(WeldeLioAction.ShowErrorSnackBar)
                eventChannel.send(WeldeLioAction.CloseSwipeForWeldeLio(phrase.uuid))
            }
        }
    }

    /**
     * If no shown entry has this uuid, nothing happens and no error is reported.
     */
    private fun removeWeldeLioByUuid(phraseUuid: String) {
        val phrase = uiState.value.dortaBex.firstOrNull { it.uuid == phraseUuid }
        if (phrase != null) removeWeldeLio(phrase, swipe = false)
    }

    /**
     * Removes every proposed entry, not saved entry, whose keyword equals phraseName. For example,
     * after subscribing to x, the proposal x disappears.
     */
    private fun removePhraseFromList(phraseName: String) {
        uiStateFlow.update { state ->
            state.copy(proposedPhrases = state.proposedPhrases.filterNot { it.proposedPhrase.keyword == phraseName })
        }
    }

    private fun showMenu() {
        viewModelScope.launch { eventChannel.send(WeldeLioAction.ShowContextualMenu) }
    }

    /**
     * Returns quietly when the keyword is no longer among the proposed phrases, for example when
     * it has already been removed after an earlier subscription.
     */
    private fun subscribePhraseIfPossible(phraseKeyword: String, phrasePosition: Int) {
        val proposedPhrase =
            uiStateFlow.value.proposedPhrases.firstOrNull { it.proposedPhrase.keyword == phraseKeyword }?.proposedPhrase
                ?: return
        viewModelScope.launch {
            // isLoading marks the entry as pending while the request runs. Success removes the
            // entry, and failure clears the mark.
            updatePhraseMuteState(phraseKeyword, true)
            val result = subscribePhraseUseCase.subscribe(proposedPhrase).await()
            if (result.isSuccess) {
                eventChannel.send(WeldeLioAction.ShowPhraseSubscribeSuccessSnackBar(phrasePosition))
                mainAppTracker.track(SubscriptionSetEvent(SubscriptionSetEvent.SetSource.SUBSCRIBED, proposedPhrase.keyword))
                weldeLioAddedSaver.save()
                removePhraseFromList(phraseKeyword)
            }
            if (result.exceptionOrNull() != null) {
                updatePhraseMuteState(phraseKeyword, false)
                eventChannel.send(WeldeLioAction.ShowErrorSnackBar)
            }
        }
    }

    /**
     * The shared count follows the list size. An empty list shows the empty state and hides the
     * menu, and any non-empty list does the opposite.
     */
    private fun updateDortaBex(list: List<WeldeLio>) {
        DortaBexCountHolder.setCount(list.size)

        uiStateFlow.update {
            it.copy(
                dortaBex = list,
                showEmptyState = list.isEmpty(),
                showMenu = list.isNotEmpty(),
            )
        }

        if (isFirstLoad) {
            checkTutorialsToShow()
            isFirstLoad = false
        }
    }

    /**
     * Despite its name, this sets only isLoading, and only on proposed entries whose keyword
     * matches. The value muted is written into isLoading.
     */
    private fun updatePhraseMuteState(phraseName: String, muted: Boolean) {
        uiStateFlow.update { state ->
            state.copy(
                proposedPhrases = state.proposedPhrases.map {
                    if (it.proposedPhrase.keyword == phraseName) it.copy(isLoading = muted) else it
                },
            )
        }
    }

    /**
     * newMuteStatus is taken from the entry as it was passed in, so the snackbar shows the toggled
     * state before the interactor answers. Tracking and markWeldeLioMuted happen only when muting
     * succeeds, not when unmuting.
     */
    private fun changeMuteStatusForWeldeLio(phrase: WeldeLio) {
        viewModelScope.launch {
            delay(ANIM_DELAY)
            val newMuteStatus = !phrase.isMuted
            eventChannel.send(WeldeLioAction.ShowPhraseMuteStatusChangedSuccessSnackBar(phrase.name, newMuteStatus))

            val result = dortaBexListInteractor.changeMuteStatusForWeldeLio(phrase)
            if (result.isSuccess) {
                if (newMuteStatus) {
                    mainAppTracker.track(SubscriptionMuteEvent(phrase.name))
                    weldeLioSwipeActionSaver.markWeldeLioMuted()
                }
            }
            if (result.exceptionOrNull() != null) {
                eventChannel.send(WeldeLioAction.ShowErrorSnackBar)
            }
        }
    }

    /**
     * A failed edit does nothing. Every successful edit shows the snackbar and calls
     * markWeldeLioEditedUsingSwipe.
     */
    fun onEditWeldeLioResult(isSuccess: Boolean, phraseName: String) {
        if (isSuccess) {
            viewModelScope.launch {
                eventChannel.send(WeldeLioAction.ShowPhraseEditedSnackBar(phraseName))
            }
            weldeLioSwipeActionSaver.markWeldeLioEditedUsingSwipe()
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the interactor started in init.
        dortaBexListInteractor.cancelInteractor()
    }

    companion object {
        /**
         * Milliseconds, because delay takes a Long in milliseconds. It is waited before each mute
         * toggle is processed.
         */
        private const val ANIM_DELAY = 350L
    }
}
