/*
 * Adapter delegate that inflates a binding holding a ComposeView for each row. On bind, it sets
 * that view's Compose content to the ad content for one DorneTecAdData, wrapped in BrandsPicker
 * with the theme. The theme and both callbacks are fixed at construction and passed to every bound
 * item.
 */
package dornetec.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.SuperBannerItemBinding
import adapters.AdapterDelegate
import designsystem.BrandsPicker
import imageloading.ImageLoadResult
import dornetec.DorneTecAdData
import superbannerui.DorneTecAdContent
import theme.ThemeDefinition

/**
 * Shows one DorneTecAdData in a ComposeView, wrapped in BrandsPicker with the given theme.
 */
class DorneTecAdDelegate(
    private val theme: ThemeDefinition,
    private val onAdClicked: (DorneTecAdData) -> Unit,
    private val onImageLoadResult: (ImageLoadResult) -> Unit
) : AdapterDelegate<DorneTecAdDelegate.DorneTecViewHolder, DorneTecAdData> {

    override fun createViewHolder(viewGroup: ViewGroup): DorneTecViewHolder {
        val layoutInflater = LayoutInflater.from(viewGroup.context)
        // Inflated with attachToParent false because RecyclerView attaches the item view itself.
        return DorneTecViewHolder(SuperBannerItemBinding.inflate(layoutInflater, viewGroup, false))
    }

    override fun bindViewHolder(
        viewHolder: DorneTecViewHolder,
        position: Int,
        item: DorneTecAdData
    ) {
        // setContent runs on each bind, so a recycled holder's previous ad content is replaced.
        viewHolder.binding.composeView.setContent {
            BrandsPicker(theme) {
                DorneTecAdContent(
                    item = item,
                    onAdClicked = onAdClicked,
                    onImageLoadResult = onImageLoadResult,
                )
            }
        }
    }

    class DorneTecViewHolder(val binding: SuperBannerItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
