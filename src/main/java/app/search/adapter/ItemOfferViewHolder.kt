/*
 * Binds one offer row in a RecyclerView: caption, title, a Compose image with its brand, an
 * optional price, and a validity status with a badge. The init block styles the holder once when
 * it is built, so later binds only change content. The adapter sets the texts, image and price,
 * then calls bind with the offer's validity to set the status line and badge. Visibility of the
 * price and badge is always set explicitly, so a recycled row does not keep the previous offer's
 * state.
 */
package app.search.adapter

import android.content.Context
import android.text.Spanned
import android.view.View
import android.widget.TextView
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ComposeRowBinding2
import designsystem.BrandsPicker
import app.search.data.OfferValidity
import app.res.ResourceIds13
import theme.BadgeTheme
import theme.ThemeDefinition

class ItemOfferViewHolder(private val theme: ThemeDefinition, binding: ComposeRowBinding2) : RecyclerView.ViewHolder(binding.root) {
    private val rootView: View = binding.root
    private val imageWithBrandView: ComposeView = binding.composeView
    private val superscriptionView: TextView = binding.captionView
    private val titleView: TextView = binding.titleView
    private val statusTextView = binding.subtitleView
    private val badgeView = binding.actionRow
    private val priceView: TextView = binding.statusView
    private val context: Context = rootView.context

    init {
        // Runs once per holder, not per bind, so all four text views keep the theme's primary
        // colour across recycling.
        applyTextColor(theme.colors.primary)
        applyBadgeTheme(
            theme.badges
                .badgeThemeForNewestType
        )
    }

    private fun hideBadge() {
        badgeView.visibility = View.GONE
    }

    private fun showBadge() {
        badgeView.visibility = View.VISIBLE
    }

    private fun applyBadgeTheme(badgeTheme: BadgeTheme) {
        badgeTheme.applyTo(badgeView)
    }

    private fun applyTextColor(color: Int) {
        superscriptionView.setTextColor(color)
        titleView.setTextColor(color)
        statusTextView.setTextColor(color)
        priceView.setTextColor(color)
    }

    fun setSuperscription(text: String) {
        superscriptionView.text = text
    }

    fun setTitle(text: String) {
        titleView.text = text
    }

    fun setupImageWithBrandView(imageUrl: String, brandUrl: String) {
        // Each call replaces the previous composition, so a rebound row shows only the new image
        // and brand.
        imageWithBrandView.setContent {
            BrandsPicker(theme) {
                ImageWithBrandView(imageUrl, brandUrl, Color(theme.colors.primary))
            }
        }
    }

    private fun showPrice() {
        priceView.visibility = View.VISIBLE
    }

    private fun hidePrice() {
        priceView.visibility = View.GONE
    }

    /**
     * Call this on every bind: a null price hides the view, and it stays hidden until a non-null
     * price sets the text and shows it again.
     */
    fun setPrice(price: Spanned?) {
        if (price == null) {
            hidePrice()
        } else {
            priceView.text = price
            showPrice()
        }
    }

    private fun bindStatusText(status: OfferValidity) {
        // ACTUAL and LAST_24H share the same text. EXPIRED clears the text rather than hiding the
        // view, so the row keeps its layout.
        when (status) {
            OfferValidity.ACTUAL, OfferValidity.LAST_24H -> statusTextView.setText(ResourceIds13.offerStatusActual)
            OfferValidity.SOON -> statusTextView.setText(ResourceIds13.offerStatusSoon)
            OfferValidity.EXPIRED -> statusTextView.text = ""
        }
    }

    /**
     * For example, LAST_24H gives the actual-status text with the badge visible, while SOON gives
     * the soon text with the badge gone.
     */
    fun bind(status: OfferValidity) {
        bindStatusText(status)
        if (status === OfferValidity.LAST_24H) {
            showBadge()
        } else {
            hideBadge()
        }
    }
}
