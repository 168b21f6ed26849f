package logging

import eventtypes.NamedEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** The events the app tracks, as they are tracked; a collector sees those sent while it collects. */
object Logger {
    private val trackedEvents = MutableSharedFlow<NamedEvent>(extraBufferCapacity = 16)

    fun events(): SharedFlow<NamedEvent> = trackedEvents

    fun log(event: NamedEvent) {
        trackedEvents.tryEmit(event)
    }
}
