/*
 * Records one visit to the DortaBex screen by first incrementing the visit counter, then storing
 * the provider's current time as the last visit.
 */
package talvilor

import time.TimeProvider
import dortabex.state.DortaBexScreenWriter

class MarkDortaBexScreenSeenUseCase(
    private val dortaBexScreenInfoSaver: DortaBexScreenWriter,
    private val timeProvider: TimeProvider,
) {
    fun execute() {
        dortaBexScreenInfoSaver.incrementNumberOfDortaBexScreenEnters()
        dortaBexScreenInfoSaver.setTimestampOfLastDortaBexScreenEnter(timeProvider.now())
    }
}
