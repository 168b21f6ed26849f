/*
 * Checks FilterChipsAdapter on a row 720 px wide. It fills the row with twelve long brand filters,
 * measures and lays it out, then reads the last child as the stacking chip. The chip's "+N" must
 * equal the filters not shown, and clicking it must call the adapter's show-all callback. Native
 * graphics mode gives real text measurement, which decides how many chips fit.
 */
package results

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import base.BaseClassesTest
import chips.FilterChipsViewLinesCalculator
import chips.FilterChipsWithStackingChipFitLineCalculator
import filters.UsedFilter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import theme.ThemeDefinition

/** Filters that don't fit the chips' row on a narrow phone are stood for by a "+N" chip that asks for all filters. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FilterChipsAdapterTest {
    @Test
    fun filtersPastTheRowAreStoodForByOneChip() {
        val context = RuntimeEnvironment.getApplication()
        val row = LinearLayout(context)
        var askedForAll = false
        // The first lambda ignores its call. The second sets askedForAll, the callback the
        // stacking chip is expected to invoke.
        val adapter = FilterChipsAdapter<UsedFilter>(
            row, {}, { askedForAll = true }, FilterChipsViewLinesCalculator(), FilterChipsWithStackingChipFitLineCalculator(),
            ThemeDefinition(context, 1, BaseClassesTest.servedSkin(7)),
        )
        // Twelve filters with long names, more than one 720 px row holds.
        adapter.updateFilters((1..12L).map { UsedFilter.Brand(it, "Brand number $it") })
        // Exact width and unspecified height, so the width alone limits how many chips fit.
        row.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        row.layout(0, 0, 720, row.measuredHeight)

        // The stacking chip is always the last child.
        val stacking = row.getChildAt(row.childCount - 1) as TextView
        // Every other child is a shown filter. With 4 children, 3 filters show and the chip reads
        // "+9".
        assertEquals("+${12 - (row.childCount - 1)}", stacking.text.toString())
        stacking.performClick()
        assertEquals(true, askedForAll)
    }
}
