/*
 * Narrows favourite brands to leaflets not already in the last notification.
 */
package app.notifications

import notification.model.FavouriteBrandWithTelvaVo

class NotificationTelvaVoBrandsFilter(private val lastNewLeafletIdsProvider: NotificationLastNewLeafletIdsProvider) {
    fun filterNewBrands(brands: List<FavouriteBrandWithTelvaVo>): List<FavouriteBrandWithTelvaVo> {
        val lastNewLeafletIds = lastNewLeafletIdsProvider.getLastNewLeafletIds()
        return brands.mapNotNull { brand ->
            val newOnesLeafletIds = brand.leafletIds.filter { !lastNewLeafletIds.contains(it) }
            // A brand with no leaflets left is dropped. With last ids [2], a brand with [1, 2]
            // keeps [1]; with last ids [1, 2], it is removed.
            if (newOnesLeafletIds.isNotEmpty()) {
                brand.copy(leafletIds = newOnesLeafletIds)
            } else {
                null
            }
        }
    }
}
