/*
 * Pairs an extended shop with an extended leaflet; the class is open to subclassing.
 */
package app.consent2

import com.brarato.brarato2.model.LeafletExtended
import com.brarato.brarato2.model.ShopExtended

open class ShopAndLeafletExtended(
    val shop: ShopExtended,
    val leaflet: LeafletExtended
)
