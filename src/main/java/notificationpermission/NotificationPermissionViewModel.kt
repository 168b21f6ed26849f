package notificationpermission

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.featureflags.FeatureFlagsConfig
import language.UserLanguageProvider
import language.languageVariant
import livedata.SingleLiveEvent
import mainfeed.NotificationPermissionPromptState
import notifications.NotificationAvailabilityChecker
import permissionchange.NotificationPermissionChangeNotifier

/**
 * The main screen's notification permission prompt: once the feed is shown and notifications are
 * off, it shows the remote config's popup prompt (the system dialog can still be asked for) or its
 * settings prompt (the permission is permanently denied). Accepting opens the app's notification
 * settings; a dismissal or the return from the settings is reported to the permission change notifier.
 */
internal class NotificationPermissionViewModel(
    private val featureFlags: FeatureFlagsConfig,
    private val userLanguageProvider: UserLanguageProvider,
    private val notificationAvailabilityChecker: NotificationAvailabilityChecker,
    private val notificationPermissionChangeNotifier: NotificationPermissionChangeNotifier,
) : ViewModel() {

    private val uiState = mutableStateOf(NotificationPermissionPromptState(model = null, isVisible = false))
    val promptState: State<NotificationPermissionPromptState> = uiState

    private val mutableOpenSettingsEvent = SingleLiveEvent<Unit>()
    val openSettingsEvent: LiveData<Unit> = mutableOpenSettingsEvent

    fun onNotificationPermissionCheck(shouldShowRationale: Boolean) {
        if (notificationAvailabilityChecker.isAvailable()) return
        val language = userLanguageProvider.languageVariant()
        val model = if (shouldShowRationale) {
            featureFlags.getMainScreenPopupPrompt(language)
        } else {
            featureFlags.getMainScreenSettingsPrompt(language)
        } ?: return
        uiState.value = NotificationPermissionPromptState(model = model, isVisible = true)
    }

    fun onEnableClick() {
        hide()
        mutableOpenSettingsEvent.value = Unit
    }

    fun onDismissClick() {
        hide()
        notificationPermissionChangeNotifier.notifyChanged(NotificationPermissionChangeNotifier.Source.AFTER_RATIONAL)
    }

    fun onReturnedFromSettings() {
        notificationPermissionChangeNotifier.notifyChanged(NotificationPermissionChangeNotifier.Source.AFTER_RATIONAL)
    }

    private fun hide() {
        uiState.value = uiState.value.copy(isVisible = false)
    }
}
