package standarddialog

import analytics.AppTracker
import analytics.EventParameter
import events.FirebaseEvent

/** Reports to analytics that the main screen showed a standard dialog. */
class StandardDialogDisplayTracker(private val appTracker: AppTracker) {

    fun onDialogShown() {
        appTracker.track(StandardDialogShownEvent)
    }

    private object StandardDialogShownEvent : FirebaseEvent {
        override val name = "standard_dialog_shown"
        override val parameters = emptyList<EventParameter<*>>()
    }
}
