package savedproducts

import com.brarato.brarato2.activities.display.leaflet.model.UniversalProductOffer

/** A leaflet offer saved on a shopping list, with the id of its list entry. */
data class ShoppingListOffer(val offer: UniversalProductOffer, val listEntryId: Long)
