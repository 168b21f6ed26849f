package messages

import app.location2.SavedLocationState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** Passes each newly saved content location state on to those observing it. */
class ContentLocationStateChangeMessageRepository {
    private val mutableMessages = MutableSharedFlow<SavedLocationState>(extraBufferCapacity = 1)
    val messages: SharedFlow<SavedLocationState> = mutableMessages

    fun store(state: SavedLocationState) {
        mutableMessages.tryEmit(state)
    }
}
