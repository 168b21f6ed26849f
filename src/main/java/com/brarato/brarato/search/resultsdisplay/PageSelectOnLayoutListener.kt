/*
 * Defers showing a page until the pager has a nonzero size, then hands it back to the activity.
 */
package com.brarato.brarato.search.resultsdisplay

import android.view.ViewTreeObserver
import androidx.viewpager2.widget.ViewPager2

internal class PageSelectOnLayoutListener(
    private val viewPager2: ViewPager2,
    private val display: SearchPageDisplayActivity,
    private val page: Int
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (viewPager2.measuredWidth > 0 && viewPager2.measuredHeight > 0) {
            // Removed before the call, so this listener shows its page at most once.
            viewPager2.viewTreeObserver.removeOnGlobalLayoutListener(this)
            display.showPageWhenLaidOut(page)
        }
    }
}
