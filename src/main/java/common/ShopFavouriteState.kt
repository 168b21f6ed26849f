package common

import androidx.annotation.IntDef

/**
 * A shop's notification state as stored per shop: 0, 1 or 2.
 */
@IntDef(0, 1, 2)
@Retention(AnnotationRetention.SOURCE)
annotation class ShopFavouriteState
