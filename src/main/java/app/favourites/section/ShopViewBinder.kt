/*
 * Creates and binds list rows for ShopInSection items. Setup that is the same for every row, such
 * as title color and decoration, is done once when the holder is created. Binding then fills in
 * the shop's name, leaflet count, logo, badge and click handler, and decorates the row by its
 * position.
 */
package app.favourites.section

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.binding.ComposeRowBinding
import app.res.R
import app.shop.ui.ShopViewHolder
import com.brarato.api.model.brand.CoilResource
import com.brarato.brarato2.model.ShopExtended
import decoration.DecoratorDelegate
import adapters.AdapterDelegate
import mainfeed.ShopInSection
import theme.AppTheme
import theme.HighlightProvider

class ShopViewBinder(
    private val theme: AppTheme,
    private val badgeManager: HighlightProvider,
    private val decorator: DecoratorDelegate<*>,
    private val shopClickListener: (Long) -> Unit
) : AdapterDelegate<ShopViewHolder, ShopInSection> {

    override fun createViewHolder(parent: ViewGroup): ShopViewHolder {
        val layout = ComposeRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ShopViewHolder(layout, badgeManager).apply {
            setTitleColor(theme.textColor())
            // Holders are reused, so everything here must hold for every shop and nothing
            // shop-specific may be set.
            applyDecoration()
        }
    }

    override fun bindViewHolder(holder: ShopViewHolder, position: Int, item: ShopInSection) {
        // The decoration depends on position, so it is reapplied on every bind.
        decorator.decorate(holder.itemView, position)
        val shopExtended = item.shop
        val leafletCount = shopExtended.numberOfLeaflets
        holder.titleText.text = shopExtended.name
        holder.subTitleText.text = LeafletCountFormatter.formatLeafletCount(holder.itemView.context, leafletCount)
        // The last argument is true only when the shop has no leaflets.
        holder.setupLogoImage(CoilResource.ImageUrl(shopExtended.logo.uri), theme, leafletCount == 0)
        // The listener is replaced on every bind so a recycled row reports the shop it currently
        // shows.
        holder.itemView.setOnClickListener {
            onShopClick(shopExtended, it)
        }

        bindNewBadge(shopExtended, holder.footerText)
        holder.updateVisibility(leafletCount)
    }

    private fun onShopClick(shop: ShopExtended, view: View) {
        shopClickListener(shop.id)
    }

    private fun bindNewBadge(shopExtended: ShopExtended, badgeView: TextView) {
        // A new shop takes priority over new leaflets, so a shop that is both shows only the shop
        // badge.
        when {
            shopExtended.isNewToUser -> {
                badgeView.setText(R.string.shop_new_badge)
                badgeView.visibility = View.VISIBLE
            }
            shopExtended.isContainsLeafletsNewToUser -> {
                badgeView.setText(R.string.shop_new_leaflets_badge)
                badgeView.visibility = View.VISIBLE
            }
            else -> {
                // Every branch sets visibility, so a recycled row never keeps a badge from a
                // previous shop.
                badgeView.visibility = View.GONE
            }
        }
    }
}
