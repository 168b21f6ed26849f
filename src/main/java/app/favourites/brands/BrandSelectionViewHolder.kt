/*
 * Holds one brand row: a themed title, a logo loaded with Coil, and a Compose favourite switch
 * inside a ComposeView. The switch reads two snapshot states owned by the holder, so writing them
 * on bind or on toggle recomposes it. bindFavouriteSwitch resets those states from the bound brand
 * before it replaces the content. setSelectedStyle and bindBrand restyle the classic views on each
 * bind.
 */
package app.favourites.brands

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.material.Surface
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemBrandSelectionBinding
import coil3.imageLoader
import coil3.request.ImageRequest
import coil3.request.bitmapConfig
import coil3.request.target
import com.brarato.api.model.brand.IdWithNameAndLogoCoilResource
import decoration.ItemDecorator
import designsystem.BrandsPicker
import images.ImageRequestDefaults
import selection.ShopSelectionStyle
import switches.FavouriteSwitch

class BrandSelectionViewHolder(binding: ItemBrandSelectionBinding) : RecyclerView.ViewHolder(binding.root) {

    val shopLogoView: ImageView = binding.imageShopLogo
    val titleView: TextView = binding.textShopTitle
    private val favouriteComposeView: ComposeView = binding.favouriteComposeView
    /**
     * The checked value the switch shows. It is seeded from the brand on each bind and updated on
     * toggle, so the switch shows a tap without a rebind.
     */
    private val favouriteChecked = mutableStateOf(false)

    // Set once the user flips the switch, cleared on every bind.
    private val userToggled = mutableStateOf(false)

    fun setSelectedStyle(selected: Boolean) {
        if (selected) {
            ShopSelectionStyle.select(shopLogoView, titleView)
        } else {
            ShopSelectionStyle.deselect(shopLogoView, titleView)
        }
    }

    @OptIn(ExperimentalComposeUiApi::class)
    fun bindFavouriteSwitch(id: Long, brandName: String, favourite: Boolean, favouriteListener: (Boolean) -> Unit) {
        // Reset before the content is set, so a recycled holder does not carry the previous
        // brand's toggle flag into this row.
        userToggled.value = false
        favouriteChecked.value = favourite
        favouriteComposeView.setContent {
            BrandsPicker {
                // Ties the composition below to the brand id, so binding a different brand starts
                // the switch with fresh remembered state.
                key(id) {
                    Surface(
                        modifier = Modifier.semantics { testTagsAsResourceId = true },
                        color = Color.Transparent,
                    ) {
                        FavouriteSwitch(
                            isFavourite = favouriteChecked.value,
                            isChangedByUser = userToggled.value,
                            onFavouriteChange = { isChecked ->
                                userToggled.value = true
                                favouriteChecked.value = isChecked
                                favouriteListener(isChecked)
                            },
                            brandName = brandName,
                        )
                    }
                }
            }
        }
    }

    fun bindBrand(context: Context, decorator: ItemDecorator, brand: IdWithNameAndLogoCoilResource, position: Int) {
        decorator.decorate(itemView, position)
        titleView.text = brand.name
        val url = brand.logo.image
        val imageLoader = shopLogoView.context.imageLoader
        // Coil loads the logo URL straight into shopLogoView, with the bitmap config taken from
        // ImageRequestDefaults for this context.
        val request = ImageRequest.Builder(shopLogoView.context)
            .data(url)
            .target(shopLogoView)
            .apply { bitmapConfig(ImageRequestDefaults.create(context)) }
            .build()
        imageLoader.enqueue(request)
    }
}
