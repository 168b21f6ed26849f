/*
 * Binds one recommended-item row. The price, title, subtitle, add button and recommended views are
 * public so the adapter can set them directly. The thumbnail is Compose content with no active
 * state or tint.
 */
package app.search.adapter

import android.view.View
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.recyclerview.widget.RecyclerView
import com.brarato.api.model.brand.CoilResource
import app.binding.BadgeItemBinding
import ui.image.RoundedLifecycleAsyncImage
import kotlin.collections.listOf
import theme.AppTheme

class SearchItemRecommendedViewHolder(binding: BadgeItemBinding) : RecyclerView.ViewHolder(binding.root) {
    val price = binding.price
    val title = binding.title
    val subtitle = binding.subtitle
    val addButton = binding.buttonAdd
    private val thumbnail = binding.thumbnail
    private val root = binding.root
    val recommended = binding.recommended

    fun hideSubtitle() {
        subtitle.visibility = View.GONE
    }

    fun showSubtitle() {
        subtitle.visibility = View.VISIBLE
    }

    fun setTextColor(color: Int) {
        // All three labels get the same colour, so they stay consistent with the theme.
        listOf(price, title, subtitle).forEach { it.setTextColor(color) }
    }

    /**
     * The placeholder background is the theme text colour at 5% alpha. Each call replaces the
     * previous image content.
     */
    fun setupThumbnailImage(url: String, theme: AppTheme) {
        thumbnail.setContent {
            RoundedLifecycleAsyncImage(
                modifier = Modifier.fillMaxSize(),
                resource = CoilResource.ImageUrl(url),
                backgroundColor = Color(theme.textColor()).copy(alpha = 0.05f)
            )
        }
    }
}
