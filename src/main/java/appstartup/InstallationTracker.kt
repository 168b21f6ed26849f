package appstartup

import analytics.AppTracker
import analytics.EventParameter
import events.FirebaseEvent
import storage.Modifier

/**
 * Reports the app's installation once: on the first start after installing, an "app_install"
 * event is sent and remembered in the preferences.
 */
class InstallationTracker(
    private val modifier: Modifier,
    private val appTracker: AppTracker
) {
    fun track() {
        if (modifier.getBoolean(KEY_INSTALLATION_TRACKED, false)) return
        appTracker.track(AppInstallEvent)
        modifier.putBoolean(KEY_INSTALLATION_TRACKED, true)
    }

    private object AppInstallEvent : FirebaseEvent {
        override val name = "app_install"
        override val parameters: List<EventParameter<*>> = emptyList()
    }

    private companion object {
        const val KEY_INSTALLATION_TRACKED = "installationTracked"
    }
}
