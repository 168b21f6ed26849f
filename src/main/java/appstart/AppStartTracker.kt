package appstart

import analytics.AnalyticsEvent
import analytics.AppTracker
import analytics.EventParameter
import analytics.StringParameter

/** Reports how the app's process was started, as the "app_start" event with its "type". */
class AppStartTracker(private val appTracker: AppTracker) {

    fun track(startType: StartType) {
        appTracker.track(AppStartEvent(startType))
    }

    enum class StartType(val value: String) {
        AFTER_WAKE_UP("after_wake_up")
    }

    private class AppStartEvent(startType: StartType) : AnalyticsEvent() {
        override val name: String
            get() = "app_start"

        override val parameters: List<EventParameter<*>> = listOf(StringParameter("type", startType.value))
    }
}
