/*
 * Checks that a SingleLiveEvent delivers each value as it is set, and does not replay an earlier
 * value to an observer that subscribes later.
 */
package livedata

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SingleLiveEventTest {

    /**
     * Each call builds a new owner already in STARTED, so LiveData treats its observer as active
     * and delivers values at once.
     */
    private fun startedOwner() = object : LifecycleOwner {
        override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.STARTED }
    }

    @Test
    fun valueIsDeliveredOnceAndNotReplayedToALaterObserver() {
        val event = SingleLiveEvent<String>()
        val first = mutableListOf<String>()
        val later = mutableListOf<String>()

        event.observe(startedOwner()) { first += it }
        event.value = "open"
        event.observe(startedOwner()) { later += it }
        event.value = "close"

        // Concatenating the lists lets "close" reach either observer, but any replay of "open" to
        // the later observer would add an extra entry and fail.
        assertEquals(listOf("open", "close"), first + later)
    }
}
