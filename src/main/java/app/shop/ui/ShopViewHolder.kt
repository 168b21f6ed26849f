/*
 * Binds one shop row in a RecyclerView, mixing classic TextViews for title, subtitle and footer
 * with two Compose hosts for the logo and a leaflet animation. Callers set text through the public
 * views, then use updateVisibility to show or hide the text group, setupLogoImage to draw the logo
 * and showLeafletAnimation to animate the footer. An optional HighlightProvider decorates the
 * footer every time the text is shown.
 */
package app.shop.ui

import theme.AppTheme
import theme.HighlightProvider
import ui.image.RoundedLifecycleAsyncImage
import visibility.ViewVisibilityUtils
import android.widget.TextView
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ComposeRowBinding
import app.favourites.section.LeafletAnimationView
import app.livedata.ViewUtils
import app.ui.compose.thenIf
import com.brarato.api.model.brand.CoilResource

class ShopViewHolder(binding: ComposeRowBinding, private val highlightProvider: HighlightProvider? = null) : RecyclerView.ViewHolder(binding.root) {

    private val logoImage = binding.topCompose
    val titleText: TextView = binding.titleText
    val subTitleText: TextView = binding.valueText
    /**
     * The title bar's root view is cast to TextView, so a layout whose root is any other view type
     * fails here with a ClassCastException.
     */
    val footerText: TextView = binding.titleBar.root as TextView
    private val leafletAnimation = binding.bottomCompose

    /**
     * Any positive value shows title, subtitle and footer and reapplies the footer highlight; zero
     * or a negative value hides all three.
     */
    fun updateVisibility(visibility: Int) {
        if (visibility > 0) {
            ViewVisibilityUtils.showViews(titleText, subTitleText)
            ViewVisibilityUtils.showView(footerText)
            applyDecoration()
        } else {
            ViewVisibilityUtils.hideViews(titleText, subTitleText)
            ViewVisibilityUtils.hideView(footerText)
        }
    }

    /**
     * This does nothing when no provider was given or when provide() returns null.
     */
    fun applyDecoration() {
        highlightProvider?.provide()?.applyTo(footerText)
    }

    fun setTitleColor(color: Int) {
        titleText.setTextColor(color)
        subTitleText.setTextColor(color)
    }

    /**
     * setContent replaces any earlier logo composition. With withShadow the image is drawn at 0.8
     * alpha through the shared color matrix, and the background is always the theme's text color
     * at 5% alpha.
     */
    fun setupLogoImage(resource: CoilResource, theme: AppTheme, withShadow: Boolean = false) {
        logoImage.setContent {
            RoundedLifecycleAsyncImage(
                resource = resource,
                modifier = Modifier
                    .fillMaxWidth()
                    .thenIf(withShadow, Modifier.alpha(0.8f)),
                colorFilter = if (withShadow) ColorFilter.colorMatrix(ViewVisibilityUtils.colorMatrix()) else null,
                backgroundColor = Color(theme.textColor()).copy(alpha = 0.05f)
            )
        }
    }

    /**
     * The footer is prepared before the animation is composed, so it is ready when
     * LeafletAnimationView calls back into animateFooter.
     */
    fun showLeafletAnimation() {
        ViewUtils.prepareFooter(footerText)
        leafletAnimation.setContent {
            LeafletAnimationView { ViewUtils.animateFooter(footerText) }
        }
    }
}
