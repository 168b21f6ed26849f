/*
 * Binds the carousel's ViewPager2, looked up by id when the binding is built, so a layout without
 * it throws from requireViewById. inflate adds the view to the parent only when asked and when a
 * parent exists.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.viewpager2.widget.ViewPager2
import com.brarato.brarato2.R

/** Binds the super_banner_view_pager layout: the feed's ad carousel pager. */
class SuperBannerViewPagerBinding private constructor(val root: View) {
    val viewPager: ViewPager2 = ViewCompat.requireViewById(root, R.id.view_pager)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SuperBannerViewPagerBinding {
            val view = inflater.inflate(R.layout.super_banner_view_pager, parent, false)
            if (attachToParent) parent?.addView(view)
            return SuperBannerViewPagerBinding(view)
        }
    }
}
