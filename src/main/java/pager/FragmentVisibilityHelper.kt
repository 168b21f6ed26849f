package pager

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2
import leafletpages.LeafletPagesAdapter

/**
 * Follows the pager's selection: keeps the adapter's current position and tells whether the selected
 * page is one the [filter] picks (then the [container] moves down out of sight, by its own height).
 */
class FragmentVisibilityHelper<T : Fragment>(
    private val fragmentManager: FragmentManager,
    private val container: View,
    private val adapter: LeafletPagesAdapter,
    private val filter: (T) -> Boolean,
) : ViewPager2.OnPageChangeCallback() {
    var isVisible = false
        private set

    @Suppress("UNCHECKED_CAST")
    override fun onPageSelected(position: Int) {
        adapter.currentPosition = position
        val fragment = fragmentManager.findFragmentByTag(adapter.getFragmentTag(position)) as? T
        isVisible = fragment != null && filter(fragment)
        container.translationY = if (isVisible) container.height.toFloat() else 0f
    }
}
