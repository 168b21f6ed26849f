/*
 * Decorates three plain Views at consecutive positions and reads back the colours of each
 * GradientDrawable background. Even positions get RED then BLUE, and odd positions get BLUE then
 * RED. Each row therefore begins with the colour the row above ends with, for example row 1 starts
 * with the BLUE that row 0 ends with.
 */
package decoration

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class GradientDecoratorTest {

    @Test
    fun eachRowStartsWithTheColourTheRowAboveEndsWith() {
        val decorator = GradientDecorator(Color.RED, Color.BLUE)
        val rows = List(3) { View(RuntimeEnvironment.getApplication()) }

        rows.forEachIndexed { position, row -> decorator.decorate(row, position) }

        assertEquals(
            listOf(listOf(Color.RED, Color.BLUE), listOf(Color.BLUE, Color.RED), listOf(Color.RED, Color.BLUE)),
            rows.map { (it.background as GradientDrawable).colors!!.toList() },
        )
    }
}
