/*
 * Forwards shopping list count stats to the presenter's change handler.
 */
package leaflet2

import model.ShoppingListCountStats

internal suspend fun LeafletPresenter.collectShopListCountStats(shoppingListCountStats: ShoppingListCountStats) =
    handleShopListCountStatsChange(shoppingListCountStats)
