/*
 * Builds and fills list rows for ShopSectionItem entries. createViewHolder inflates a
 * ComposeRowBinding into a ShopViewHolder whose title uses the theme's text colour. bindViewHolder
 * decorates the row, writes the shop name, a leaflet-count subtitle and the logo, and wires a
 * click that reports the shop id to shopClickListener.
 */
package app.favourites.section

import adapters.AdapterDelegate
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.ComposeRowBinding
import app.shop.ui.ShopViewHolder
import com.brarato.api.model.brand.CoilResource
import com.brarato.brarato2.model.DefaultShop
import decoration.ItemDecorator
import mainfeed.ShopSectionItem
import theme.AppTheme

internal class ShopInSectionAdapterDelegate(
    private val theme: AppTheme,
    private val decorator: ItemDecorator,
    private val shopClickListener: (shopId: Long) -> Unit
) : AdapterDelegate<ShopViewHolder, ShopSectionItem> {

    override fun createViewHolder(viewGroup: ViewGroup): ShopViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        // Passing false keeps the inflated row detached from viewGroup; the parent only supplies
        // layout parameters.
        val binding = ComposeRowBinding.inflate(inflater, viewGroup, false)
        return ShopViewHolder(binding).apply {
            setTitleColor(theme.textColor())
        }
    }

    override fun bindViewHolder(holder: ShopViewHolder, i: Int, shopInSection: ShopSectionItem) {
        // The decorator receives the position i, so its styling can vary with the row index.
        decorator.decorate(holder.itemView, i)
        val shop = shopInSection.shop
        val numberOfLeaflets = shopInSection.shop.numberOfLeaflets

        holder.titleText.text = shop.name
        holder.subTitleText.text = LeafletCountFormatter.formatLeafletCount(
            holder.itemView.context,
            numberOfLeaflets
        )
        holder.setupLogoImage(CoilResource.DrawableResource(shop.logoResourceId), theme)

        // The listener is replaced on every bind, so a recycled row reports the id of the shop it
        // currently shows; the clicked View itself is ignored.
        holder.itemView.setOnClickListener { onShopClicked(shop, it) }
    }

    private fun onShopClicked(shop: DefaultShop, @Suppress("UNUSED_PARAMETER") view: View) {
        shopClickListener.invoke(shop.id)
    }
}
