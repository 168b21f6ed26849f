/*
 * Inflates the pager item layout and wraps it in a ViewPagerViewHolder. Its ViewPager2 is bound to
 * the adapter through the initializer, so every holder returned already has a configured pager.
 */
package dornetec

import android.view.LayoutInflater
import android.view.ViewGroup
import dornetec.adapter.DorneTecAdapter
import dornetec.adapter.ViewPagerViewHolder
import databinding.SuperBannerViewPagerBinding

class DorneTecViewHolderFactory(private val dorneTecViewPagerInitializer: DorneTecViewPagerInitializer) {

    fun createViewHolder(parent: ViewGroup, dorneTecAdapter: DorneTecAdapter): ViewPagerViewHolder {
        val itemBinding: SuperBannerViewPagerBinding = SuperBannerViewPagerBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        val viewHolder = ViewPagerViewHolder(itemBinding)
        dorneTecViewPagerInitializer.bind(viewHolder.viewPager, dorneTecAdapter)
        return viewHolder
    }
}
