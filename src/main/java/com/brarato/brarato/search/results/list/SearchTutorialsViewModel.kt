/*
 * Resolves each shown search result to its shop when it is a brand item, counts that brand cell as
 * shown, then selects at most one search tutorial to show. Tutorials reach the UI as LiveData
 * events, and the dortaBex and reminder events carry a Compose state that the hide methods later
 * set to false. Each show path also stores a count or record, a timestamp and the session number.
 * The shop lookup runs before the mutex is taken, and the mutex covers only the selection.
 */
package com.brarato.brarato.search.results.list

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarato.brarato2.model.ShopExtended
import dialogs.DialogShowedInSessionStorage
import holders.LongHolder
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import androidx.lifecycle.MutableLiveData
import dortabex.state.SearchReminderTutorialWriter
import dortabex.state.SearchTutorialWriter
import searchevents.SearchShowEvent
import dorviza.BrandCellShownWriter
import dorviza.TutorialStateWriter
import sessions.NumberOfSessionsProvider
import shops.GetShopExtendedFromSearchItemBrandUseCase
import time.TimeProvider
import tutorialevents.DortaBexEvent
import tutorialevents.ReminderEvent
import tutorialevents.ShopNameEvent
import tutorials.TutorialType
import tutorials.TutorialType.FAVOURITES_TUTORIAL_ON_SEARCH
import tutorials.TutorialType.OBSERVED_PHRASES_TUTORIAL_ON_SEARCH
import tutorials.TutorialType.OBSERVED_PHRASES_TUTORIAL_REMINDER_ON_SEARCH
import dialogs.ViewConfigManager

class SearchTutorialsViewModel(
    private val getShopExtendedFromSearchItemBrandUseCase: GetShopExtendedFromSearchItemBrandUseCase,
    private val brandCellShowSaver: BrandCellShownWriter,
    private val dorviZaInfoSaver: TutorialStateWriter,
    private val dialogShowedInSessionStorage: DialogShowedInSessionStorage,
    private val viewConfigManager: ViewConfigManager,
    private val timeProvider: TimeProvider,
    private val sessionsProvider: NumberOfSessionsProvider,
    private val dortaBexTutorialOnSearchInfoSaver: SearchTutorialWriter,
    private val dortaBexReminderTutorialOnSearchInfoSaver: SearchReminderTutorialWriter
) : ViewModel() {
    private val shopNameEvents = MutableLiveData<ShopNameEvent>()
    val shopNameEventsLiveData: LiveData<ShopNameEvent> = shopNameEvents

    private val dortaBexEvents = MutableLiveData<DortaBexEvent>()
    val dortaBexEventsLiveData: LiveData<DortaBexEvent> = dortaBexEvents

    private val reminderEvents = MutableLiveData<ReminderEvent>()
    val reminderEventsLiveData: LiveData<ReminderEvent> = reminderEvents

    /**
     * The same State instance goes into every ReminderEvent, so hideReminderTutorial changes what
     * the UI observes without sending a new event.
     */
    private val reminderVisible = mutableStateOf(false)

    private val dortaBexVisible = mutableStateOf(false)

    // Once a tutorial has been shown, no further tutorials are evaluated.
    private var evaluated = false

    // Serialises evaluations so only one runs the guard and selection at a time.
    private val evaluationMutex = Mutex()

    /**
     * Resets the process-wide holder that evaluateTutorialsOnSearchShow fills with the last
     * resolved shop id.
     */
    override fun onCleared() {
        LongHolder.value = null
    }

    fun evaluateTutorialsOnSearchShow(event: SearchShowEvent) {
        viewModelScope.launch {
            var shopExtended: ShopExtended? = null
            // Only brand items resolve a shop; any other item leaves shopExtended null, which
            // drops the favourites tutorial from the candidates.
            when (val resultItem = event.item) {
                is SearchResultsItem.BrandItem -> {
                    shopExtended = getShopExtendedFromSearchItemBrandUseCase.execute(resultItem)

                    // When the use case finds no shop, the holder and the brand cell count stay
                    // unchanged.
                    if (shopExtended != null) {
                        LongHolder.value = shopExtended.id
                        brandCellShowSaver.incrementBrandCellShownCount(shopExtended.id)
                    }
                }
                else -> {}
            }

            // The lock makes a second event wait until the first has set evaluated, so two events
            // cannot both show a tutorial.
            evaluationMutex.withLock { evaluate(event.isDortaBex, shopExtended) }
        }
    }

    private suspend fun evaluate(isDortaBex: Boolean, shopExtended: ShopExtended?) {
        // Once set, evaluated never resets in this class, so each view model shows at most one
        // tutorial.
        if (evaluated) return

        val tutorialsToShow = mutableListOf<TutorialType>()

        // Candidates are added in this order: observed phrases, favourites, reminder. For example,
        // isDortaBex true with no shop gives [OBSERVED_PHRASES_TUTORIAL_ON_SEARCH,
        // OBSERVED_PHRASES_TUTORIAL_REMINDER_ON_SEARCH].
        if (isDortaBex) tutorialsToShow.add(OBSERVED_PHRASES_TUTORIAL_ON_SEARCH)
        if (shopExtended != null) tutorialsToShow.add(FAVOURITES_TUTORIAL_ON_SEARCH)
        if (isDortaBex) tutorialsToShow.add(OBSERVED_PHRASES_TUTORIAL_REMINDER_ON_SEARCH)

        // With no candidates, evaluated stays false, so a later event can still show a tutorial.
        if (tutorialsToShow.isEmpty()) return
        // Any result other than the three listed types falls to the else branch and leaves
        // evaluated false.
        val tutorialToShow = viewConfigManager.getFirstToShow(tutorialsToShow)

        when (tutorialToShow) {
            OBSERVED_PHRASES_TUTORIAL_ON_SEARCH -> {
                evaluated = true
                showDortaBexTutorial()
            }
            FAVOURITES_TUTORIAL_ON_SEARCH -> {
                evaluated = true
                // Favourites is only a candidate when shopExtended is non-null, so requireNotNull
                // holds whenever getFirstToShow returns a type from the list it was given.
                showFavouritesTutorial(requireNotNull(shopExtended))
            }
            OBSERVED_PHRASES_TUTORIAL_REMINDER_ON_SEARCH -> {
                evaluated = true
                showReminderTutorial()
            }
            else -> {}
        }
    }

    /**
     * Sends the shop name to the UI, records the tutorial against the shop id with its time and
     * session, and marks a dialog as shown for this session.
     */
    private fun showFavouritesTutorial(shopData: ShopExtended) {
        shopNameEvents.value = ShopNameEvent(shopData.name)
        shopData.id.let {
            dorviZaInfoSaver.recordTutorialShown(it)
            dorviZaInfoSaver.setTimestampOfLastTutorialShow(timeProvider.now())
            dorviZaInfoSaver.setSessionOfLastTutorialShown(sessionsProvider.numberOfSessions)
            dialogShowedInSessionStorage.markAsShown()
        }
    }

    /**
     * Shows the reminder and updates its own count, timestamp and session through the reminder
     * writer.
     */
    private fun showReminderTutorial() {
        reminderVisible.value = true
        reminderEvents.value = ReminderEvent(reminderVisible)
        dortaBexTutorialOnSearchInfoSaver.let {
            dortaBexReminderTutorialOnSearchInfoSaver.incrementDortaBexReminderTutorialOnSearchCount()
            dortaBexReminderTutorialOnSearchInfoSaver.setDortaBexReminderTutorialOnSearchTimestamp(timeProvider.now())
            dortaBexReminderTutorialOnSearchInfoSaver.setDortaBexReminderTutorialOnSearchSession(sessionsProvider.numberOfSessions)
        }
    }

    /**
     * Shows the dortaBex tutorial and updates its count, timestamp and session, kept separately
     * from the reminder's values.
     */
    private fun showDortaBexTutorial() {
        dortaBexVisible.value = true
        // The same state object is shared with the event, letting hideDortaBexTutorial flip
        // visibility afterwards.
        dortaBexEvents.value = DortaBexEvent(dortaBexVisible)
        dortaBexTutorialOnSearchInfoSaver.incrementDortaBexTutorialOnSearchCount()
        dortaBexTutorialOnSearchInfoSaver.setDortaBexTutorialOnSearchTimestamp(timeProvider.now())
        dortaBexTutorialOnSearchInfoSaver.setDortaBexTutorialOnSearchSession(sessionsProvider.numberOfSessions)
    }

    /**
     * Only hides the reminder; the stored count, timestamp and session stay as they are.
     */
    fun hideReminderTutorial() {
        reminderVisible.value = false
    }

    fun hideDortaBexTutorial() {
        dortaBexVisible.value = false
    }
}
