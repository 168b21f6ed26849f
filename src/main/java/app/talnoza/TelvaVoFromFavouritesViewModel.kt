/*
 * Drives a prompt that surfaces new leaflets from favourite shops. A shops refresh fetches those
 * leaflets, stores them in the Compose UI state, and then shows, keeps or hides the prompt
 * depending on whether any exist and on a view-config check. Two states are kept: uiState, which
 * the UI reads, and promptState, which tracks visibility and the once-only analytics flags. A
 * click either sends a navigation action through eventsFlow, or opens a dialog and, after it is
 * dismissed, may show a congratulations screen for five seconds.
 */
package app.talnoza

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.TelvaVoFromFavouritesPromptClickedEvent
import app.analytics.TelvaVoFromFavouritesPromptShownEvent
import app.clevertap.TelvaVoFromFavouritesCleverTapUpdater
import app.dialogs.TelvaVoDialogDismissNotifier
import analytics.AppTracker
import dialogs.ViewConfigManager
import com.brarato.brarato2.fragments.dialogs.telvavo.model.NewLeafletModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class TelvaVoFromFavouritesViewModel(
    private val telvaVoFromFavouritesCleverTapUpdater: TelvaVoFromFavouritesCleverTapUpdater,
    private val telvaVoFromFavouritesGenerator: TelvaVoFromFavouritesGenerator,
    private val leafletCoverUrlsRandomProvider: LeafletCoverUrlsRandomProvider,
    private val viewConfigManager: ViewConfigManager,
    private val appTracker: AppTracker,
) : ViewModel() {

    private val mutableUiState = mutableStateOf(TelvaVoFromFavouritesPromptState())
    val uiState: State<TelvaVoFromFavouritesPromptState> = mutableUiState

    /**
     * A default Channel has no buffer, so send suspends until a collector of eventsFlow takes the
     * action, and each action reaches only one collector.
     */
    private val events = Channel<TelvaVoPromptAction>()
    val eventsFlow: Flow<TelvaVoPromptAction> = events.receiveAsFlow()

    /**
     * The UI does not observe this; it steers logic here. Within this class both "AlreadyEarlier"
     * flags only go from false to true, so each analytics event is tracked at most once per
     * ViewModel.
     */
    var promptState = PromptState()

    private fun showPrompt(imageUrls: List<String>) {
        promptState = promptState.copy(
            promptIsShown = true
        )
        mutableUiState.value = uiState.value.copy(
            promptShowcase = PromptShowcase.ShowPrompt,
            randomImageUrls = imageUrls
        )
        // Hiding and re-showing the prompt does not track the shown event again.
        if (!promptState.promptIsAlreadyDisplayedEarlier) {
            appTracker.track(TelvaVoFromFavouritesPromptShownEvent())
            promptState = promptState.copy(
                promptIsAlreadyDisplayedEarlier = true
            )
        }
    }

    private suspend fun showTelvaVoFromFavouritesPromptIfShould() {
        if (viewConfigManager.shouldShowTelvaVoPrompt()) {
            val telvaVoFromFavourites = fetchTelvaVoFromFavouritesAndUpdateState()
            // Returning here leaves the prompt hidden, but the fetch above has already set
            // newLeafletModelList to the empty list.
            if (telvaVoFromFavourites.isEmpty()) return
            val randomImageUrls = leafletCoverUrlsRandomProvider.getRandomCoverUrls(telvaVoFromFavourites)
            showPrompt(randomImageUrls)
        }
    }

    private suspend fun showOrRefreshTelvaVoFromFavouritesPromptIfShould() {
        // While the prompt is shown, a refresh only updates the list and keeps the existing
        // images, hiding the prompt when nothing new is left; the config check runs only when the
        // prompt is not shown.
        when (promptState.promptIsShown) {
            true -> {
                val telvaVo = fetchTelvaVoFromFavouritesAndUpdateState()
                if (telvaVo.isEmpty()) {
                    hideTelvaVoPrompt()
                }
            }

            false -> showTelvaVoFromFavouritesPromptIfShould()
        }
    }

    private suspend fun fetchTelvaVoFromFavouritesAndUpdateState(): List<NewLeafletModel> {
        val telvaVo = telvaVoFromFavouritesGenerator.getTelvaVoFromFavourites()
        mutableUiState.value = uiState.value.copy(newLeafletModelList = telvaVo)
        return telvaVo
    }

    private fun onTelvaVoDialogDismissed() {
        // Congratulations appear only if the prompt was hidden in the meantime, for example when a
        // refresh found no new leaflets. Re-checking after the delay keeps a prompt that was
        // re-shown from being hidden.
        if (!promptState.promptIsShown) {
            viewModelScope.launch {
                mutableUiState.value =
                    uiState.value.copy(promptShowcase = PromptShowcase.ShowCongratulations)
                delay(5_000)
                if (!promptState.promptIsShown) mutableUiState.value =
                    uiState.value.copy(promptShowcase = PromptShowcase.HidePrompt)
            }
        }
    }

    private fun hideTelvaVoPrompt() {
        promptState = promptState.copy(
            promptIsShown = false
        )
        mutableUiState.value = uiState.value.copy(promptShowcase = PromptShowcase.HidePrompt)
    }

    companion object

    fun onResume() {
        viewModelScope.launch {
            telvaVoFromFavouritesCleverTapUpdater.updateUserCount()
            // Counts resumes while the prompt is visible and not yet clicked, after
            // updateUserCount returns; three such resumes followed by a click report 3.
            if (promptState.promptIsShown && !promptState.promptIsAlreadyClickedEarlier) {
                promptState = promptState
                    .copy(numberOfPromptViewsBeforeClick = promptState.numberOfPromptViewsBeforeClick + 1)
            }
        }
    }

    fun onTelvaVoFromFavouritesPromptClick(telvaVo: List<NewLeafletModel>) {
        viewModelScope.launch {
            if (!promptState.promptIsAlreadyClickedEarlier) {
                appTracker.track(TelvaVoFromFavouritesPromptClickedEvent(promptState.numberOfPromptViewsBeforeClick))
                promptState = promptState.copy(
                    promptIsAlreadyClickedEarlier = true
                )
            }
            // An empty list does nothing. Otherwise the coroutine suspends on send until the
            // action is collected, and with more than one leaflet it also waits for the dialog's
            // dismissal.
            when (telvaVo.size) {
                0 -> Unit
                1 -> events.send(TelvaVoPromptAction.OpenLeaflet(telvaVo.first().leafletId))
                else -> {
                    events.send(TelvaVoPromptAction.OpenTelvaVoDialog(telvaVo))
                    // Wait until the new leaflets dialog reports its dismissal
                    TelvaVoDialogDismissNotifier.dismissEvents.first()
                    onTelvaVoDialogDismissed()
                }
            }
        }
    }

    fun onShopsRefreshed() {
        viewModelScope.launch {
            showOrRefreshTelvaVoFromFavouritesPromptIfShould()
        }
    }
}
