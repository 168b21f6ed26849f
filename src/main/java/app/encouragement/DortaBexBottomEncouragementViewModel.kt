/*
 * Drives a bottom encouragement panel: evaluateBottomEncouragementShow asks the config manager
 * which of two encouragement types comes first, builds that type's model through the factory and
 * publishes it as Compose state. The panel's button callbacks come back into this view model. Each
 * one resets the state, tracks analytics, and then does one of three things: emits a one-off
 * event, emits a navigation event, or shows a dialog that may lead to a notification availability
 * check. One-off events travel over channels exposed as flows. The selected index is a StateFlow
 * that is reset to 0 along with the UI state.
 */
package app.encouragement

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarato.brarato2.activities.dortabex.DortaBexEvent
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import searchevents.EncouragementEvent as NavigationEvent
import tracking.SubscribeEvent as EncouragementDismissedEvent
import tracking.EncouragementShownEvent
import tracking.NotificationConsentEvent as NotificationEncouragementClickedEvent
import tracking.PermissionResultEvent as NotificationPermissionResultEvent
import tracking.Screen.SUBSCRIBED_SCREEN
import analytics.AppTracker
import notifications.NotificationAvailabilityChecker
import notifications.NotificationAvailabilityUpdater
import permission.NotificationPermissionPromptShowCountManager
import permissionchange.NotificationPermissionChangeNotifier
import dialogs.DialogManager
import dialogs.ViewConfigManager
import app.dialog.events.DialogEventType
import configmodel.EncouragementType.NOTIFICATIONS_CONSENT_RATIONALE_OBSERVED_SCREEN
import configmodel.EncouragementType.OBSERVED_FAVOURITE_SHOPS_ENCOURAGEMENT

class DortaBexBottomEncouragementViewModel(
    private val viewConfigManager: ViewConfigManager,
    private val bottomEncouragementModelProvider: EncouragementFactory,
    private val dialogManager: DialogManager,
    private val notificationAvailabilityChecker: NotificationAvailabilityChecker,
    private val notificationPermissionChangeNotifier: NotificationPermissionChangeNotifier,
    private val notificationAvailabilityUpdater: NotificationAvailabilityUpdater,
    private val appTracker: AppTracker,
    private val notificationPermissionPromptShowCountManager: NotificationPermissionPromptShowCountManager,
) : ViewModel() {

    // The notification rationale encouragement is shown at most once per view model
    private var shown = false

    /**
     * resetState restores this default-constructed state, so every clear replaces the whole state
     * object.
     */
    private val mutableUiState = mutableStateOf(DortaBexBottomEncouragementState())
    val uiState: State<DortaBexBottomEncouragementState> = mutableUiState

    /**
     * A default Channel has no buffer, so send suspends until a collector receives. That is why
     * every send here runs inside viewModelScope.launch. receiveAsFlow hands each event to a
     * single collector.
     */
    private val eventChannel = Channel<DortaBexEvent>()
    val eventFlow = eventChannel.receiveAsFlow()

    private val selectedIndexState = MutableStateFlow(0)
    val selectedIndexFlow: StateFlow<Int> = selectedIndexState

    private val navigationChannel = Channel<NavigationEvent>()
    val navigationFlow = navigationChannel.receiveAsFlow()

    /**
     * Every click or dismiss path calls this. It does not clear shown, so the notification
     * encouragement stays suppressed after a reset.
     */
    private fun resetState() {
        mutableUiState.value = DortaBexBottomEncouragementState()
        selectedIndexState.value = 0
    }

    private fun dismissAndTrackSubscribed() {
        resetState()
        appTracker.track(EncouragementDismissedEvent(SUBSCRIBED_SCREEN))
    }

    private fun onNotificationPermissionGranted() {
        trackPermissionResult(NotificationPermissionResultEvent.Result.GRANTED)
    }

    private fun onNotificationPermissionDenied() {
        trackPermissionResult(NotificationPermissionResultEvent.Result.DENIED)
    }

    /**
     * Availability is refreshed before listeners are notified with source AFTER_RATIONAL, and the
     * prompt show count read afterwards is sent with the result.
     */
    private fun trackPermissionResult(result: NotificationPermissionResultEvent.Result) {
        notificationAvailabilityUpdater.update()
        notificationPermissionChangeNotifier.notifyChanged(
            NotificationPermissionChangeNotifier.Source.AFTER_RATIONAL,
        )
        val showCount = notificationPermissionPromptShowCountManager.getNotificationPrivilegePromptAllShowCount()
        appTracker.track(NotificationPermissionResultEvent(SUBSCRIBED_SCREEN, result, showCount))
    }

    /**
     * The tracked result follows current availability, not the button tapped. For example, if
     * notifications are available after the dialog, GRANTED is tracked.
     */
    private fun handleNotificationPermissionCheck() {
        if (notificationAvailabilityChecker.isAvailable()) {
            onNotificationPermissionGranted()
        } else {
            onNotificationPermissionDenied()
        }
    }

    fun onAddToFavouritesEncouragementPositiveButtonClicked() {
        resetState()
        viewModelScope.launch {
            eventChannel.send(DortaBexEvent.AddToFavourites)
        }
    }

    fun setSelectedIndex(index: Int) {
        selectedIndexState.value = index
    }

    /**
     * When isGranted is true, only a navigation event is sent. Otherwise a dialog is shown, and
     * availability is checked only if showDialog returns true. Tracking and resetState run without
     * waiting for either launched coroutine.
     */
    fun onNotificationPermissionEncouragementPositiveButtonClicked(isGranted: Boolean) {
        if (isGranted) {
            viewModelScope.launch {
                navigationChannel.send(NavigationEvent)
            }
        } else {
            viewModelScope.launch {
                val showPrompt = dialogManager.showDialog(
                    DialogEventType.NOTIFICATIONS_CONSENT_RATIONALE_OBSERVED_PHRASES_OK_CLICK,
                )
                if (showPrompt) {
                    handleNotificationPermissionCheck()
                }
            }
        }
        appTracker.track(NotificationEncouragementClickedEvent(SUBSCRIBED_SCREEN))
        resetState()
    }

    /**
     * Runs the same availability check and tracking without showing any dialog.
     */
    fun onNotificationPermissionCheckRequested() {
        handleNotificationPermissionCheck()
    }

    /**
     * Example: if getFirstToShow returns the favourites type, that panel is published on every
     * call. If it returns the notifications type after shown is set, nothing changes. Any other
     * value resets the state.
     */
    fun evaluateBottomEncouragementShow(isNotificationGranted: Boolean) {
        val configs = listOf(
            OBSERVED_FAVOURITE_SHOPS_ENCOURAGEMENT,
            NOTIFICATIONS_CONSENT_RATIONALE_OBSERVED_SCREEN,
        )

        viewModelScope.launch {
            // The list order gives favourites first and notifications second when asking which to
            // show.
            when (viewConfigManager.getFirstToShow(configs)) {
                OBSERVED_FAVOURITE_SHOPS_ENCOURAGEMENT -> {
                    // The click lambda routes back into the public favourites handler, which
                    // clears the panel and emits AddToFavourites.
                    val state = bottomEncouragementModelProvider.createAddToFavouritesEncouragement {
                        onAddToFavouritesEncouragementPositiveButtonClicked()
                    }
                    mutableUiState.value = DortaBexBottomEncouragementState(
                        model = state,
                        isVisible = true,
                    )
                }

                NOTIFICATIONS_CONSENT_RATIONALE_OBSERVED_SCREEN -> {
                    // Returns without resetting, so whatever state is currently published stays
                    // visible.
                    if (shown) return@launch
                    // isNotificationGranted is captured at evaluation time, so a later permission
                    // change does not alter which branch this panel's click takes.
                    val state = bottomEncouragementModelProvider.createNotificationPermissionEncouragement(
                        isNotificationGranted,
                        { onNotificationPermissionEncouragementPositiveButtonClicked(isNotificationGranted) },
                        { dismissAndTrackSubscribed() },
                    )
                    mutableUiState.value = DortaBexBottomEncouragementState(
                        model = state,
                        isVisible = true,
                    )
                    appTracker.track(EncouragementShownEvent(SUBSCRIBED_SCREEN))
                    // Set only after the shown event is tracked, so that event fires once per view
                    // model.
                    shown = true
                }

                else -> resetState()
            }
        }
    }
}
