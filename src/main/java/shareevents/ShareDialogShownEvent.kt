package shareevents

import analytics.EventParameter
import analytics.IntParameter
import eventtypes.NamedEvent

/** The share prompt was shown, in the user's numberOfSessions-th session. */
class ShareDialogShownEvent(numberOfSessions: Int) : NamedEvent {
    override val name: String = "share_dialog_shown"
    override val parameters: List<EventParameter<*>> = listOf(IntParameter("number_of_sessions", numberOfSessions))
}
