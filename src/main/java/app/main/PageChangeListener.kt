/*
 * Forwards ViewPager2 page selections to onPageChange while skipping a repeat of the last
 * forwarded page. The first selection is always forwarded.
 */
package app.main

import androidx.viewpager2.widget.ViewPager2

class PageChangeListener(private val onPageChange: (Int) -> Unit) : ViewPager2.OnPageChangeCallback() {
    /**
     * Null until the first selection.
     */
    private var lastPage: Int? = null

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        val currentLastPage = lastPage
        if (currentLastPage == null || position != currentLastPage) {
            onPageChange(position)
            lastPage = position
        }
    }
}
