package app.shop.ui

import android.content.Context
import android.view.View
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.brarato.brarato2.model.ShopBasicInfo
import designsystem.BrandsPicker
import resources.R
import theme.LocalAppColors
import theme.ThemeDefinition
import ui.image.RoundedLifecycleAsyncImage

/**
 * The main screen's add-to-favourites prompt: the logos of shops not yet among the favourites, in
 * a row (a click adds that shop), and a button that opens the favourites.
 */
class ListPromoHolder(context: Context, private val theme: ThemeDefinition) {

    private val composeView = ComposeView(context)

    val view: View get() = composeView

    /** [shops] is read while composing, so later changes to it show at once. */
    fun bind(shops: State<List<ShopBasicInfo>>, onShopClick: (ShopBasicInfo) -> Unit, onAddClick: () -> Unit) {
        composeView.setContent {
            BrandsPicker(theme) {
                Column(Modifier.padding(12.dp)) {
                    LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        items(shops.value, key = { it.id }) { shop ->
                            RoundedLifecycleAsyncImage(
                                modifier = Modifier.size(56.dp).clickable { onShopClick(shop) },
                                resource = shop.logo,
                            )
                        }
                    }
                    TextButton(onClick = onAddClick) {
                        Text(stringResource(R.string.add_to_favourites_encouragement_accept_button), color = LocalAppColors.current.accent)
                    }
                }
            }
        }
    }
}
