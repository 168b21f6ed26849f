package shareevents

import analytics.EventParameter
import analytics.IntParameter
import analytics.StringParameter
import eventtypes.NamedEvent

/** The user chose to share the app from [source], in the numberOfSessions-th session. */
class ShareDialogClickedEvent(source: String, numberOfSessions: Int) : NamedEvent {
    override val name: String = "share_dialog_clicked"
    override val parameters: List<EventParameter<*>> =
        listOf(StringParameter("source", source), IntParameter("number_of_sessions", numberOfSessions))
}
