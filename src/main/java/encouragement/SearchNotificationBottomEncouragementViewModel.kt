/*
 * Drives the bottom prompt on the subscribed-search screen that asks the user to turn on
 * notifications or subscribe. Callers must call activateEncouragement first; until then,
 * visibility updates are ignored. Each evaluation asks ViewConfigManager whether the prompt may
 * show, then either hides it or publishes a model whose button callbacks send their clicks back
 * into this class. A positive click either emits a one-shot event or shows the consent rationale
 * dialog; permission results are then re-checked, broadcast and tracked. The Compose state and the
 * scroll position are cleared together whenever the prompt is dismissed.
 */
package encouragement

import searchevents.EncouragementEvent
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import tracking.EncouragementShownEvent
import tracking.NotificationConsentEvent
import tracking.PermissionResultEvent
import tracking.Screen
import tracking.SubscribeEvent
import analytics.AppTracker
import app.encouragement.EncouragementFactory
import app.encouragement.DortaBexBottomEncouragementState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import notifications.NotificationAvailabilityChecker
import notifications.NotificationAvailabilityUpdater
import permission.NotificationPermissionPromptShowCountManager
import permissionchange.NotificationPermissionChangeNotifier
import dialogs.DialogManager
import dialogs.ViewConfigManager
import app.dialog.events.DialogEventType

class SearchNotificationBottomEncouragementViewModel(
    private val viewConfigManager: ViewConfigManager,
    private val bottomEncouragementModelProvider: EncouragementFactory,
    private val dialogManager: DialogManager,
    private val notificationAvailabilityChecker: NotificationAvailabilityChecker,
    private val notificationPermissionChangeNotifier: NotificationPermissionChangeNotifier,
    private val notificationAvailabilityUpdater: NotificationAvailabilityUpdater,
    private val appTracker: AppTracker,
    private val notificationPermissionPromptShowCountManager: NotificationPermissionPromptShowCountManager
) : ViewModel() {

    private var isBottomShown = false
    /**
     * Stays false until activateEncouragement runs, so earlier calls to
     * evaluateBottomEncouragementShow return without doing anything.
     */
    private var isInitialized = false
    /**
     * Starts as (null, false): no model and not visible. resetState writes the same value to hide
     * the prompt again.
     */
    private val mutableEncouragementState: MutableState<DortaBexBottomEncouragementState> =
        mutableStateOf(DortaBexBottomEncouragementState(null, false))
    val encouragementState: State<DortaBexBottomEncouragementState> =
        mutableEncouragementState
    /**
     * Reset to 0 by resetState each time the prompt is hidden.
     */
    private val mutableScrollPosition: MutableStateFlow<Int> = MutableStateFlow(0)
    val scrollPositionState: StateFlow<Int> = mutableScrollPosition
    /**
     * Created with no capacity argument, so it is a rendezvous channel: send suspends until a
     * collector takes the event. receiveAsFlow hands each event to only one collector.
     */
    private val eventChannel = Channel<EncouragementEvent>()
    val eventsFlow: Flow<EncouragementEvent> = eventChannel.receiveAsFlow()

    fun setScrollPosition(position: Int) {
        mutableScrollPosition.value = position
    }

    /**
     * The flag is the value captured when the model was built, not a fresh check. Both branches
     * launch coroutines and return at once, so tracking and resetState run before the event is
     * sent or the dialog closes.
     */
    fun onNotificationPermissionEncouragementPositiveButtonClicked(
        isNotificationPermissionEnabled: Boolean
    ) {
        if (isNotificationPermissionEnabled) {
            viewModelScope.launch {
                eventChannel.send(
                    EncouragementEvent
                )
            }
        } else {
            viewModelScope.launch {
                // Availability is checked only when showDialog returns true; otherwise no
                // permission result is tracked.
                if (dialogManager.showDialog(DialogEventType.NOTIFICATIONS_CONSENT_RATIONALE_SEARCH_OK_CLICK)) {
                    checkNotificationAvailability()
                }
            }
        }
        appTracker.track(NotificationConsentEvent(Screen.SUBSCRIBED_SEARCH_SCREEN))
        resetState()
    }

    fun onPermissionRequestClicked() {
        checkNotificationAvailability()
    }

    /**
     * Must be called before updateEncouragementVisibility has any effect, because it sets the
     * gate.
     */
    fun activateEncouragement(isNotificationPermissionEnabled: Boolean) {
        isInitialized = true
        evaluateBottomEncouragementShow(isNotificationPermissionEnabled)
    }

    fun updateEncouragementVisibility(enabled: Boolean) {
        evaluateBottomEncouragementShow(enabled)
    }

    fun evaluateBottomEncouragementShow(isNotificationPermissionEnabled: Boolean) {
        if (!isInitialized) {
            return
        }
        // The config check suspends, so the state changes after this method returns. When the
        // config says no, any visible prompt is cleared.
        viewModelScope.launch {
            if (!viewConfigManager.shouldShowBottomEncouragement()) {
                resetState()
                return@launch
            }
            // Both callbacks capture this call's isNotificationPermissionEnabled. A later
            // visibility change has effect only through a new evaluation, which builds a new
            // model.
            mutableEncouragementState.value = DortaBexBottomEncouragementState(
                model = bottomEncouragementModelProvider.createNotificationPermissionEncouragement(
                    isNotificationPermissionEnabled,
                    {
                        onNotificationPermissionEncouragementPositiveButtonClicked(
                            isNotificationPermissionEnabled
                        )
                    },
                    {
                        onSubscribeClicked()
                    }
                ),
                true
            )
            appTracker.track(EncouragementShownEvent(Screen.SUBSCRIBED_SEARCH_SCREEN))
            isBottomShown = true
        }
    }

    private fun onPermissionGranted() {
        trackPermissionResult(PermissionResultEvent.Result.GRANTED)
    }

    private fun onPermissionDenied() {
        trackPermissionResult(PermissionResultEvent.Result.DENIED)
    }

    private fun resetState() {
        mutableEncouragementState.value = DortaBexBottomEncouragementState(null, false)
        mutableScrollPosition.value = 0
    }

    private fun onSubscribeClicked() {
        resetState()
        appTracker.track(SubscribeEvent(Screen.SUBSCRIBED_SEARCH_SCREEN))
    }

    /**
     * Reads availability now and records it as granted or denied. Each result goes through
     * trackPermissionResult.
     */
    private fun checkNotificationAvailability() {
        if (notificationAvailabilityChecker.isAvailable()) {
            onPermissionGranted()
        } else {
            onPermissionDenied()
        }
    }

    /**
     * Refreshes stored availability and notifies listeners with the AFTER_RATIONAL source before
     * sending the analytics event, which includes the total prompt show count.
     */
    private fun trackPermissionResult(result: PermissionResultEvent.Result) {
        notificationAvailabilityUpdater.update()
        notificationPermissionChangeNotifier.notifyChanged(
            NotificationPermissionChangeNotifier.Source.AFTER_RATIONAL
        )
        appTracker.track(
            PermissionResultEvent(
                screen = Screen.SUBSCRIBED_SEARCH_SCREEN,
                result = result,
                showCount = notificationPermissionPromptShowCountManager.getNotificationPrivilegePromptAllShowCount()
            )
        )
    }

}
