/*
 * View holder that exposes the ViewPager2 from its inflated binding so callers can set it up.
 */
package dornetec.adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import databinding.SuperBannerViewPagerBinding as ViewPagerBinding

class ViewPagerViewHolder(
    binding: ViewPagerBinding
) : RecyclerView.ViewHolder(binding.root) {

    val viewPager: ViewPager2 = binding.viewPager
}
