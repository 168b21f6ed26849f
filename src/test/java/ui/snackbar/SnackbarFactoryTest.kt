/*
 * Feeds four dismiss events to one DismissCallback and counts how many reach its lambda. Only
 * timeout and swipe should get through, so the action and consecutive dismissals are dropped and
 * the count is 2.
 */
package ui.snackbar

import com.google.android.material.snackbar.BaseTransientBottomBar.BaseCallback
import org.junit.Assert.assertEquals
import org.junit.Test

class SnackbarFactoryTest {

    @Test
    fun dismissalsOtherThanTheActionOrAReplacingSnackbarAreReported() {
        var reported = 0
        val callback = SnackbarFactory.DismissCallback { reported++ }

        listOf(
            BaseCallback.DISMISS_EVENT_ACTION,
            BaseCallback.DISMISS_EVENT_CONSECUTIVE,
            BaseCallback.DISMISS_EVENT_TIMEOUT,
            BaseCallback.DISMISS_EVENT_SWIPE,
        ).forEach { callback.onDismissed(null, it) }

        assertEquals(2, reported)
    }
}
