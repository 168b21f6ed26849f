package cart

import com.brarato.brarato2.views.pins.PinInfo
import savedproducts.ShoppingListOffer
import savedproducts.ShoppingListProduct

/**
 * The pins of a leaflet page for what its shopping lists hold: every pin, the saved product each
 * product pin stands for and the saved offers each offer pin stands for.
 */
data class PinsData(
    val pins: List<PinInfo>,
    val standardProducts: Map<PinInfo, ShoppingListProduct>,
    val offers: Map<PinInfo, List<ShoppingListOffer>>,
)
