/*
 * Binds a leaflet page row with a status line, a "new" badge and a brand-logo preview. Theme
 * colours are applied once in init because the theme is fixed for the holder's lifetime. Per bind,
 * the adapter only sets the texts, the status and the badge visibility, and calls
 * setupLeafletWithBrandView.
 */
package app.search.adapter

import android.view.View
import androidx.compose.ui.graphics.Color
import androidx.recyclerview.widget.RecyclerView
import com.brarato.brarato.search.results.list.SearchResultsItem
import app.binding.StatusItemBinding
import app.search.data.OfferValidity
import designsystem.BrandsPicker
import app.res.ResourceIds13
import theme.BadgeTheme
import theme.ThemeDefinition

class SearchItemLeafletPageWithStatusViewHolder(
    private val theme: ThemeDefinition,
    binding: StatusItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    private val root = binding.root
    private val leafletWithBrandView = binding.leafletWithBrand
    private val superscription = binding.superscription
    private val title = binding.title
    private val statusText = binding.statusText
    private val badgeView = binding.badge24h

    private val context = root.context

    /**
     * This runs once per holder, so re-binding never needs to reapply the text colour or badge
     * styling.
     */
    init {
        applyTextColor(theme.itemTheme().textColor())
        applyBadgeTheme(theme.badges.badgeThemeForNewestType)
    }

    private fun applyBadgeTheme(theme: BadgeTheme) {
        theme.applyTo(badgeView)
    }

    private fun applyTextColor(textColor: Int) {
        superscription.setTextColor(textColor)
        title.setTextColor(textColor)
        statusText.setTextColor(textColor)
    }

    fun hideBadge() {
        badgeView.visibility = View.GONE
    }

    fun showBadge() {
        badgeView.visibility = View.VISIBLE
    }

    /**
     * Every OfferValidity value writes the text, with EXPIRED writing an empty string. A recycled
     * row therefore never shows the previous item's status. ACTUAL and LAST_24H show the same
     * label.
     */
    fun setStatus(status: OfferValidity) {
        when (status) {
            OfferValidity.ACTUAL, OfferValidity.LAST_24H -> statusText.setText(ResourceIds13.offerStatusActual)
            OfferValidity.SOON -> statusText.setText(ResourceIds13.offerStatusSoon)
            OfferValidity.EXPIRED -> statusText.text = ""
        }
    }

    fun setSuperscription(text: String) {
        superscription.text = text
    }

    fun setTitle(text: String) {
        title.text = text
    }

    /**
     * The logo preview's shadow uses the same item text colour as the labels.
     */
    fun setupLeafletWithBrandView(item: SearchResultsItem.LeafletPageWithStatusItem) {
        leafletWithBrandView.setContent {
            BrandsPicker.ThemedContainer(theme) {
                ImageWithBrandView(
                    imageUrl = item.imageUrl,
                    brandUrl = item.brandLogoUrl,
                    shadowColor = Color(theme.itemTheme().textColor())
                )
            }
        }
    }
}
