/*
 * Heart toggle button for one brand, tinted with the theme's primary colour. Its checked state is
 * isFavourite, and taps go to onFavouriteChange, which must feed the new value back through
 * isFavourite before the icon changes.
 */
package switches

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.tween
import androidx.compose.material.Icon
import androidx.compose.material.IconToggleButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.runtime.Composable
import theme.LocalAppColors

/**
 * The heart that follows or unfollows a brand. A change the user made fades in; a bound value shows
 * at once.
 */
@Composable
fun FavouriteSwitch(
    isFavourite: Boolean,
    isChangedByUser: Boolean,
    onFavouriteChange: (Boolean) -> Unit,
    brandName: String,
) {
    IconToggleButton(checked = isFavourite, onCheckedChange = onFavouriteChange) {
        // snap() ends the crossfade at once, so the fade plays only when isChangedByUser is true.
        // The brand name is also the animation's label and the icon's content description.
        Crossfade(targetState = isFavourite, animationSpec = if (isChangedByUser) tween() else snap(), label = brandName) { favourite ->
            Icon(
                imageVector = if (favourite) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder,
                contentDescription = brandName,
                tint = LocalAppColors.current.primary,
            )
        }
    }
}
