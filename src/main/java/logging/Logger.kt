package logging

import eventtypes.NamedEvent
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** The events the app tracks, as they are tracked; a collector sees those sent while it collects (a collector that falls behind loses the oldest, so one stalled collector stops no other). */
object Logger {
    private val trackedEvents = MutableSharedFlow<NamedEvent>(extraBufferCapacity = 16, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    fun events(): SharedFlow<NamedEvent> = trackedEvents

    fun log(event: NamedEvent) {
        trackedEvents.tryEmit(event)
    }

    /** The consent form's start and end, each start matched by one end (ConsentFormController). */
    fun logConsentFormStarted() = log(ConsentFormEvent("consent_form_started"))

    fun logConsentFormFinished() = log(ConsentFormEvent("consent_form_finished"))

    private class ConsentFormEvent(override val name: String) : NamedEvent {
        override val parameters: List<analytics.EventParameter<*>> = emptyList()
    }
}
