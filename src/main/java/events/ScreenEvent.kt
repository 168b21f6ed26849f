package events

import analytics.EventParameter

/** The main screen's profile button was clicked. */
object ScreenEvent : FirebaseEvent {
    override val name = "main_profile_click"
    override val parameters = emptyList<EventParameter<*>>()
}
