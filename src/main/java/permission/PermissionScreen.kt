/*
 * Drawable and string resource ids for one permission screen's image, title and message.
 */
package permission

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class PermissionScreen(
    @DrawableRes val image: Int,
    @StringRes val title: Int,
    @StringRes val message: Int
)
