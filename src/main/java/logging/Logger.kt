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
}
