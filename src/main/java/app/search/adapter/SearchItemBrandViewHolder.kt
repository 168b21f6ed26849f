/*
 * Binds one brand row of the search results. The title and subtitle are plain views, while the
 * thumbnail and the favourite switch are Compose content that each call replaces. The adapter
 * calls the setters on every bind. showFavouriteSwitch resets the shared favouriteState, shows the
 * switch and starts an async favourite lookup. resetFavourite only hides the switch and leaves its
 * content and state alone until the next showFavouriteSwitch.
 */
package app.search.adapter

import android.view.View
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.recyclerview.widget.RecyclerView
import com.brarato.api.model.brand.CoilResource
import app.binding.BrandItemBinding
import brand.BrandFavouriteChecker
import ui.image.RoundedLifecycleAsyncImage
import modifiers.modifierIf
import designsystem.BrandsPicker
import styling.TextAnimations
import switches.FavouriteSwitch
import theme.AppTheme
import app.livedata.ViewUtils

class SearchItemBrandViewHolder(
    private val brandFavouriteChecker: BrandFavouriteChecker,
    binding: BrandItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    private val root: View = binding.root
    private val thumbnail = binding.thumbnail
    val title = binding.title
    val subtitle = binding.subtitle
    private val favouriteComposeView = binding.favouriteComposeView

    // Becomes true once the user has toggled the switch for the current binding.
    private val favouriteState = mutableStateOf(false)

    fun setActive(active: Boolean) {
        if (active) {
            TextAnimations.activate(title, subtitle)
        } else {
            TextAnimations.deactivate(title, subtitle)
        }
    }

    fun resetFavourite() {
        ViewUtils.hide(favouriteComposeView)
    }

    fun hideSubtitle() {
        subtitle.visibility = View.GONE
    }

    fun showSubtitle() {
        subtitle.visibility = View.VISIBLE
    }

    fun setTextColor(color: Int) {
        title.setTextColor(color)
        subtitle.setTextColor(color)
    }

    /**
     * When isActive, the image gets a tint from TextAnimations; otherwise colorFilter is null and
     * no tint is drawn. The placeholder background is the theme text colour at 5% alpha, so it
     * matches light and dark themes without a separate colour. Each call recomposes the thumbnail
     * from scratch, so a recycled holder never keeps the previous row's image settings.
     */
    fun setupThumbnailImage(url: String, theme: AppTheme, isActive: Boolean) {
        thumbnail.setContent {
            RoundedLifecycleAsyncImage(
                modifier = modifierIf(
                    modifier = Modifier.fillMaxSize(),
                    predicate = isActive,
                    other = Modifier.alpha(0.8f)
                ),
                resource = CoilResource.ImageUrl(url),
                backgroundColor = Color(theme.textColor()).copy(alpha = 0.05f),
                colorFilter = if (isActive) {
                    ColorFilter.tint(TextAnimations.colors.tint())
                } else null,
            )
        }
    }

    fun showFavouriteSwitch(brandId: Long, listener: (Boolean) -> Unit) {
        // A recycled holder would otherwise carry the previous brand's "toggled" flag into the new
        // binding.
        favouriteState.value = false
        ViewUtils.show(favouriteComposeView)
        favouriteComposeView.setContent {
            BrandsPicker.Container {
                // Because it is keyed on brandId, a new brand starts as not favourite until the
                // lookup below finishes. For example, the switch for brand 42 shows off, then
                // flips on if the checker returns true.
                val localBrandFavourite = remember(brandId) { mutableStateOf(false) }
                // Keyed on brandId, so the lookup runs when this content enters composition or the
                // brand changes, not on each recomposition.
                LaunchedEffect(brandId) {
                    localBrandFavourite.value = brandFavouriteChecker.isFavourite(brandId)
                }
                FavouriteSwitch(
                    localBrandFavourite.value,
                    favouriteState.value,
                    onFavouriteChange = {
                        favouriteState.value = true
                        localBrandFavourite.value = it
                        listener.invoke(it)
                    },
                    brandName = title.text.toString(),
                )
            }
        }
    }
}
