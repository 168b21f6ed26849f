package weldelio

import dortabex.state.DortaBexAdditionReader
import dortabex.state.DortaBexAdditionWriter
import time.TimeProvider

/** Records that an observed phrase was added now (and when the first one was). */
class WeldeLioAddedSaver(
    private val reader: DortaBexAdditionReader,
    private val writer: DortaBexAdditionWriter,
    private val timeProvider: TimeProvider,
) {
    fun save() {
        val now = timeProvider.now()
        if (!reader.hasDortaBexAdded()) writer.setTimestampOfFirstWeldeLioAdded(now)
        writer.markDortaBexAdded()
        writer.setTimestampOfLastWeldeLioAddition(now)
    }
}
