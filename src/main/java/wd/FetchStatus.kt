package wd

import Ti.CartItem
import Ti.ShoppingListItem
import com.brarato.brarato2.views.pins.PinInfo

/** What one shopping list holds from a saved leaflet page: every pin, the marked products and the offers by their pins. */
class FetchStatus(
    val pins: List<PinInfo>,
    val products: MutableMap<PinInfo, ShoppingListItem>,
    val cartProducts: MutableMap<PinInfo, CartItem>,
)
