/*
 * Picks which of two tutorials to show when the screen appears and reports the choice as a
 * one-shot event. A view config manager returns the first tutorial type to show. The matching
 * branch sends the event and then records the show count, the time and the session number through
 * the matching writer. Once a tutorial has been chosen, later calls do nothing. Nothing progresses
 * unless the UI collects tutorialEventsFlow.
 */
package app.tutorial

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dortabex.state.MuteTutorialWriter
import dortabex.state.SwipeReminderTutorialWriter
import sessions.NumberOfSessionsProvider
import time.TimeProvider
import app.tutorial.DortaBexTutorialState.ShowDortaBexMuteTutorial
import app.tutorial.DortaBexTutorialState.ShowDortaBexSwipeReminder
import tutorials.TutorialType.OBSERVED_PHRASES_MUTE_TUTORIAL
import tutorials.TutorialType.OBSERVED_PHRASES_SWIPE_REMINDER
import dialogs.ViewConfigManager
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class DortaBexTutorialsViewModel(
    private val dortaBexMuteTutorialSaver: MuteTutorialWriter,
    private val dortaBexSwipeReminderSaver: SwipeReminderTutorialWriter,
    private val viewConfigManager: ViewConfigManager,
    private val timeProvider: TimeProvider,
    private val sessionsProvider: NumberOfSessionsProvider,
) : ViewModel() {

    /**
     * This is a default rendezvous channel, so send suspends until a collector takes the event;
     * the writes that follow run only after the UI has received it.
     */
    private val _tutorialEvents = Channel<DortaBexTutorialState>()
    val tutorialEventsFlow: Flow<DortaBexTutorialState> = _tutorialEvents.receiveAsFlow()

    /**
     * Set only when a tutorial was picked, so a result outside the two branches lets the next call
     * evaluate again.
     */
    private var evaluated = false

    private suspend fun savePrefsAndShowMuteTutorial() {
        _tutorialEvents.send(ShowDortaBexMuteTutorial)
        dortaBexMuteTutorialSaver.incrementNumberOfDortaBexMuteTutorialShows()
        dortaBexMuteTutorialSaver.setTimestampOfLastDortaBexMuteTutorialShown(timeProvider.now())
        dortaBexMuteTutorialSaver.setSessionOfLastDortaBexMuteTutorialShown(sessionsProvider.numberOfSessions)
    }

    private suspend fun savePrefsAndShowSwipeReminder() {
        _tutorialEvents.send(ShowDortaBexSwipeReminder)
        dortaBexSwipeReminderSaver.incrementNumberOfDortaBexSwipeReminderShows()
        dortaBexSwipeReminderSaver.setTimestampOfLastDortaBexSwipeReminderShown(timeProvider.now())
        dortaBexSwipeReminderSaver.setSessionOfLastDortaBexSwipeReminderShown(sessionsProvider.numberOfSessions)
    }

    fun evaluateTutorialsOnDortaBexShow() {
        if (evaluated) return
        val tutorialsToEvaluate = listOf(OBSERVED_PHRASES_MUTE_TUTORIAL, OBSERVED_PHRASES_SWIPE_REMINDER)
        viewModelScope.launch {
            when (viewConfigManager.getFirstToShow(tutorialsToEvaluate)) {
                OBSERVED_PHRASES_MUTE_TUTORIAL -> {
                    evaluated = true
                    savePrefsAndShowMuteTutorial()
                }
                OBSERVED_PHRASES_SWIPE_REMINDER -> {
                    evaluated = true
                    savePrefsAndShowSwipeReminder()
                }
                else -> {}
            }
        }
    }
}
