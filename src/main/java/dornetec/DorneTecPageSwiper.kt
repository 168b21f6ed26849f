/*
 * Advances a pager on a timer. After start, one coroutine in the application scope waits an
 * interval, increments the page index and calls the listener with true. resetToPage restarts a
 * full interval from the given page. pause records the time and cancels the pending job. resume
 * then jumps ahead by the whole intervals missed, calling the listener with false, and waits only
 * the rest of the current interval. resume does nothing before start.
 */
package dornetec

import kotlin.properties.Delegates
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.logging.NonFatalLogger
import time.TimeProvider

class DorneTecPageSwiper(
    private val timeProvider: TimeProvider,
    private val nonFatalLogger: NonFatalLogger,
    dorneTecTimesProvider: DorneTecTimesProvider,
    private val dispatcher: CoroutineDispatcher,
    private val applicationScope: CoroutineScope,
) {

    /**
     * Has no value until start or resetToPage sets it; reading it earlier throws.
     */
    private var currentPageIndex by Delegates.notNull<Int>()
    private var currentJob: Job? = null
    private var started = false
    private lateinit var swipeToPageListener: (Int, Boolean) -> Unit
    private val intervalMillis: Long = dorneTecTimesProvider.intervalMillis
    private var lastTick: Long = 0
    /**
     * Zero means not paused; resumeSwiping relies on this to ignore a resume without a pause.
     */
    private var pausedAt: Long = 0

    fun start(initialPageIndex: Int, swipeToPageListener: (Int, Boolean) -> Unit) {
        currentPageIndex = initialPageIndex
        this.swipeToPageListener = swipeToPageListener
        started = true
        startTimer()
    }

    /**
     * Does not call the listener; the next timed swipe goes to pageIndex + 1 after a full
     * interval.
     */
    fun resetToPage(pageIndex: Int) {
        currentPageIndex = pageIndex
        scheduleNextSwipe(intervalMillis)
    }

    /**
     * A second pause before resume moves pausedAt later, so the time between the two pauses is not
     * counted.
     */
    fun pause() {
        pausedAt = timeProvider.currentTimeMillis()
        currentJob?.cancel()
    }

    fun resume() {
        if (started.not()) return
        resumeSwiping()
    }

    private fun startTimer() {
        lastTick = timeProvider.currentTimeMillis()
        scheduleNextSwipe(intervalMillis)
    }

    private fun resumeSwiping() {
        // Without a preceding pause the timer is still running.
        if (pausedAt == 0L) return
        lastTick = timeProvider.currentTimeMillis()

        // With a 5000 ms interval and 12000 ms paused, two pages are skipped and the next swipe
        // waits 3000 ms.
        val totalElapsedMillis: Long = timeProvider.currentTimeMillis() - pausedAt
        accumulateElapsed(totalElapsedMillis)
        scheduleRemainingDelay(elapsed = totalElapsedMillis)

        pausedAt = 0
    }

    // Skips ahead by the number of whole intervals that passed while paused
    private fun accumulateElapsed(elapsed: Long) {
        // Integer division drops the partial interval; that part is covered by
        // scheduleRemainingDelay.
        val pages = (elapsed / intervalMillis).toInt()
        currentPageIndex += pages
        // Called even when no whole interval passed, which re-sends the current index without
        // animation.
        notifySwipeToPage(currentPageIndex)
    }

    // Waits only for the part of the current interval that is still left
    private fun scheduleRemainingDelay(elapsed: Long) {
        // If the pause was an exact multiple of the interval, the remainder is 0 and a full
        // interval is waited.
        val remainingDelay: Long = intervalMillis - (elapsed % intervalMillis)
        scheduleNextSwipe(remainingDelay)
    }

    private fun scheduleNextSwipe(delayMillis: Long) {
        // Cancelling first keeps at most one pending swipe, so resets and resumes never stack
        // timers.
        currentJob?.cancel()
        currentJob = applicationScope.launch(dispatcher) {
            delay(delayMillis)
            swipeToNextPage()
        }
    }

    private fun swipeToNextPage() {
        currentPageIndex++
        if (::swipeToPageListener.isInitialized) {
            swipeToPageListener.invoke(currentPageIndex, true)
        } else {
            nonFatalLogger.reportDorneTecSwiperNotInitialized(
                started,
                currentPageIndex,
                lastTick,
                pausedAt
            )
        }
    }

    private fun notifySwipeToPage(pageIndex: Int) {
        swipeToPageListener.invoke(pageIndex, false)
    }
}
