/*
 * Removes legacy per-brand state from preferences: for each brand, its seen times by name and its
 * shop notification count by id.
 */
package brand.migration

import app.preferences2.NotificationPreferences
import app.preferences2.UserPreferences
import com.brarato.api.model.brand.IdWithName

class BrandStateStorageCleaner(
    private val notificationPreferences: NotificationPreferences,
    private val userActionPreferences: UserPreferences,
) {
    private fun clearBrandState(name: IdWithName) {
        userActionPreferences.clearSeenTimes(name.name)
        notificationPreferences.clearShopNotificationCount(name.id)
    }

    fun clean(brands: Iterable<IdWithName>) {
        // An empty iterable clears nothing.
        brands.forEach { clearBrandState(it) }
    }
}
