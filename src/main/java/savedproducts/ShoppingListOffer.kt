package savedproducts

import com.brarato.brarato2.activities.display.leaflet.model.UniversalProductOffer

/** A leaflet offer saved on a shopping list. */
data class ShoppingListOffer(val offer: UniversalProductOffer)
