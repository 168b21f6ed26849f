package pager

import androidx.viewpager2.widget.ViewPager2

/** A page change callback that reports only the selected page. */
class OnPageSelectedCallback(private val onSelected: (Int) -> Unit) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        onSelected(position)
    }
}
