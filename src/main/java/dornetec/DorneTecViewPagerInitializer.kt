/*
 * Sets the adapter on a ViewPager2 and turns off padding clipping on its inner RecyclerView. When
 * the boolean resource allows it, it adds right padding equal to the width left beside one page,
 * so the next page shows in that gap.
 */
package dornetec

import android.content.res.Resources
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import dornetec.adapter.DorneTecAdapter
import livedata.getRecyclerView
import res.R

class DorneTecViewPagerInitializer(
    resources: Resources,
    private val recyclerViewDimensionsCalculator: RecyclerViewDimensionsCalculator
) {
    /**
     * The flag and the screen width are read once, so a later change to the screen width is not
     * picked up.
     */
    private val usePadding: Boolean = resources.getBoolean(R.bool.useDorneTecPadding)
    private val screenWidthPixels: Int = resources.displayMetrics.widthPixels

    private fun calculatePadding(): Int = recyclerViewDimensionsCalculator.calculateAvailableWidth(screenWidthPixels)
    private fun setRightPadding(view: RecyclerView, padding: Int) { view.setPadding(0, 0, padding, 0) }
    private fun applyPadding(view: RecyclerView) { setRightPadding(view, calculatePadding()) }

    fun bind(viewPager: ViewPager2, dorneTecAdapter: DorneTecAdapter) {
        viewPager.adapter = dorneTecAdapter
        // Lets neighbouring pages draw inside the padding instead of being cut off at it.
        viewPager.getRecyclerView().clipToPadding = false
        if (usePadding) applyPadding(viewPager.getRecyclerView())
    }
}
