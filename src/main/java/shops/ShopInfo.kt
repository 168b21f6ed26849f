package shops

import androidx.annotation.DrawableRes

/** A retailer offered for choosing, by its id, shown name and logo drawable, and whether it is chosen. */
data class ShopInfo(
    val id: Long,
    val displayName: String,
    @DrawableRes val logoId: Int,
    val isSelected: Boolean,
)
