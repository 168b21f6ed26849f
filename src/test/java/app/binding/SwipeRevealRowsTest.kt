package app.binding

import android.view.LayoutInflater
import app.di2.SwipeRevealModule
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SwipeRevealRowsTest {
    private val inflater = LayoutInflater.from(RuntimeEnvironment.getApplication())

    private fun row() = SwipeRevealBinding2.inflate(inflater, null, false)

    @Test
    fun helperKeepsTheOpenRowByIdWhenViewsAreRebound() {
        val helper = SwipeRevealModule().provideSwipeRevealHelper()
        val first = row()
        val second = row()
        helper.bind(first.root, "milk")
        helper.bind(second.root, "bread")

        first.root.open(false)
        assertFalse(second.root.isOpened)

        // The views swap items: the open state follows the id, not the view.
        helper.bind(first.root, "bread")
        helper.bind(second.root, "milk")
        assertFalse(first.root.isOpened)
        assertTrue(second.root.isOpened)

        helper.closeAll()
        assertFalse(second.root.isOpened)
    }
}
