/*
 * Runs the notification permission rationale prompt on the brand screen.
 * evaluateNotificationPermissionPromptShow decides in a coroutine whether to show it, records the
 * showing, and uses whether the system dialog is permanently denied to choose the model and the
 * action for the accept button. The accept and later clicks hide the prompt and are tracked.
 * Accept either emits a one-shot settings event or asks DialogManager for the system dialog.
 * Results are recorded through recordPermissionResult, which refreshes availability, notifies
 * listeners and tracks the outcome with the show count.
 */
package notification.permission.prompt

import analytics.NotificationPermissionResultEvent
import analytics.NotificationPromptAcceptClickEvent
import analytics.NotificationPromptLaterClickEvent
import analytics.NotificationPromptScreen
import analytics.NotificationPromptShownEvent
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dialog.events.DialogEventType
import dialogs.DialogManager
import kotlinx.coroutines.launch
import livedata.SingleLiveEvent
import notifications.BrandScreenNotificationPermissionPromptModelProvider
import notifications.NotificationAvailabilityChecker
import notifications.NotificationAvailabilityUpdater
import permission.NotificationPermissionPromptShowCountManager
import permissionchange.NotificationPermissionChangeNotifier
import mainfeed.NotificationPermissionPromptState
import analytics.AppTracker
import uimodel.OpenSettingsEvent

internal class ShopScreenNotificationPermissionViewModel(
    private val notificationPermissionPromptBrandScreenShowEvaluator: BrandScreenPermissionPromptEvaluator,
    private val brandScreenNotificationPermissionPromptModelProvider: BrandScreenNotificationPermissionPromptModelProvider,
    private val notificationPermissionPromptShowOnBrandScreenTimestampSaver: NotificationPromptTimestampSaver,
    private val notificationAvailabilityUpdater: NotificationAvailabilityUpdater,
    private val eventTracker: AppTracker,
    private val notificationPermissionPromptShowCountManager: NotificationPermissionPromptShowCountManager,
    private val dialogManager: DialogManager,
    private val notificationAvailabilityChecker: NotificationAvailabilityChecker,
    private val notificationPermissionChangeNotifier: NotificationPermissionChangeNotifier,
) : ViewModel() {

    /**
     * The prompt starts hidden with no model and becomes visible only when the evaluation chooses
     * to show it.
     */
    private val uiState = mutableStateOf(NotificationPermissionPromptState(model = null, isVisible = false))
    val state: State<NotificationPermissionPromptState> = uiState

    /**
     * SingleLiveEvent delivers each settings request as a one-shot event instead of a value that
     * is replayed.
     */
    private val actionEvents = SingleLiveEvent<OpenSettingsEvent>()
    val events: LiveData<OpenSettingsEvent> = actionEvents

    /**
     * This is assigned only when the evaluation decides to show the prompt. If onAcceptClick runs
     * before that, reading the property throws UninitializedPropertyAccessException.
     */
    private lateinit var acceptClickAction: PromptAcceptAction

    fun evaluateNotificationPermissionPromptShow(isSystemDialogPermanentlyDenied: Boolean) {
        viewModelScope.launch {
            // When this returns false, nothing happens: the state stays hidden, and no timestamp,
            // count or event is recorded.
            if (notificationPermissionPromptBrandScreenShowEvaluator.shouldShowOnBrandScreen()) {
                notificationPermissionPromptShowOnBrandScreenTimestampSaver.saveShowTimestamp()
                // The count is incremented before any result is tracked, so the promptShowCount
                // sent later includes this showing.
                notificationPermissionPromptShowCountManager.incrementNotificationPrivilegePromptAllShowCount()
                eventTracker.track(NotificationPromptShownEvent(NotificationPromptScreen.BRAND_SCREEN))

                if (isSystemDialogPermanentlyDenied) {
                    acceptClickAction = PromptAcceptAction.MOVE_TO_SETTINGS
                    val settingsPromptModel =
                        requireNotNull(brandScreenNotificationPermissionPromptModelProvider.getMoveToSettingsModel())
                    uiState.value =
                        NotificationPermissionPromptState(model = settingsPromptModel, isVisible = true)
                } else {
                    acceptClickAction = PromptAcceptAction.SHOW_PERMISSION_DIALOG
                    val permissionPromptModel =
                        requireNotNull(brandScreenNotificationPermissionPromptModelProvider.getPermissionDialogModel())
                    uiState.value =
                        NotificationPermissionPromptState(model = permissionPromptModel, isVisible = true)
                }
            }
        }
    }

    fun onAcceptClick() {
        when (acceptClickAction) {
            // Only the event is posted here; no permission result is recorded unless
            // onScreenResumed is called later.
            PromptAcceptAction.MOVE_TO_SETTINGS -> actionEvents.postValue(OpenSettingsEvent)

            PromptAcceptAction.SHOW_PERMISSION_DIALOG -> {
                viewModelScope.launch {
                    // showDialog suspends until it can report whether the system dialog was shown.
                    // If it reports false, no result is recorded.
                    val wasSystemDialogShown = dialogManager.showDialog(
                        dialogEventType = DialogEventType.NOTIFICATIONS_CONSENT_RATIONALE_BRAND_SCREEN_OK_CLICK
                    )

                    if (wasSystemDialogShown) {
                        checkPermissionStatus()
                    }
                }
            }
        }
        // This runs right after the when block, before the launched coroutine finishes. It keeps
        // the current model so the content stays available while hidden.
        uiState.value = NotificationPermissionPromptState(model = uiState.value.model, isVisible = false)
        eventTracker.track(NotificationPromptAcceptClickEvent(NotificationPromptScreen.BRAND_SCREEN))
    }

    fun onLaterClick() {
        uiState.value = NotificationPermissionPromptState(model = uiState.value.model, isVisible = false)
        eventTracker.track(NotificationPromptLaterClickEvent(NotificationPromptScreen.BRAND_SCREEN))
        // Later records DENIED directly, without checking the actual notification availability.
        onPermissionDenied()
    }

    fun onScreenResumed() {
        // Each call records a result event, whether or not the prompt was shown in this session.
        checkPermissionStatus()
    }

    private fun checkPermissionStatus() {
        // The outcome follows the current availability rather than what the user chose in the
        // dialog.
        if (notificationAvailabilityChecker.isAvailable()) {
            onPermissionGranted()
        } else {
            onPermissionDenied()
        }
    }

    private fun onPermissionDenied() {
        recordPermissionResult(NotificationPermissionResultEvent.Result.DENIED)
    }

    private fun onPermissionGranted() {
        recordPermissionResult(NotificationPermissionResultEvent.Result.GRANTED)
    }

    /**
     * The order is fixed: availability is refreshed first, listeners are notified with the
     * AFTER_RATIONAL source, and then the show count is read for the tracked event.
     */
    private fun recordPermissionResult(permissionResult: NotificationPermissionResultEvent.Result) {
        notificationAvailabilityUpdater.update()

        notificationPermissionChangeNotifier.notifyChanged(NotificationPermissionChangeNotifier.Source.AFTER_RATIONAL)
        val promptShowCount = notificationPermissionPromptShowCountManager.getNotificationPrivilegePromptAllShowCount()

        eventTracker.track(
            NotificationPermissionResultEvent(
                source = NotificationPromptScreen.BRAND_SCREEN,
                result = permissionResult,
                promptShowCount = promptShowCount
            )
        )
    }
}
