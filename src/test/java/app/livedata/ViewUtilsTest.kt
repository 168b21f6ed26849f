package app.livedata

import android.view.View
import android.view.ViewGroup
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ViewUtilsTest {

    @Test
    fun flexboxMarginsChangeOnlyTheirOwnSide() {
        val view = View(RuntimeEnvironment.getApplication())
        view.layoutParams = ViewGroup.MarginLayoutParams(10, 10).apply { setMargins(4, 4, 4, 4) }

        ViewUtils.setFlexboxTopMargin(view, 12)
        ViewUtils.setFlexboxEndMargin(view, 8)

        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        assertEquals(listOf(12, 8, 4), listOf(params.topMargin, params.marginEnd, params.bottomMargin))
    }
}
