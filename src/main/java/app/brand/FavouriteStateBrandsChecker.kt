/*
 * Checks whether every brand's stored notification state agrees with an expected favourite state.
 * Each state is read from NotificationPreferences, and the flag maps to 2 for true and 1 for
 * false.
 */
package app.brand

import app.preferences2.NotificationPreferences
import com.brarato.api.model.brand.IdWithName

class FavouriteStateBrandsChecker(private val notificationPreferences: NotificationPreferences) {

    /**
     * Stops at the first mismatch and returns true for an empty input. Example: expected 2 with
     * stored states 0, 2, 1 returns false on the third brand.
     */
    fun allBrandsMatchState(brands: Iterable<IdWithName>, shouldFavouriteByDefault: Boolean): Boolean {
        val expectedState = stateForFlag(shouldFavouriteByDefault)
        for (brand in brands) {
            val state = notificationPreferences.getShopNotificationCount(brand.id)
            // A stored state of 0 matches any expected state.
            if (state != 0 && state != expectedState) {
                return false
            }
        }
        return true
    }

    private fun stateForFlag(value: Boolean) = if (value) {
        2
    } else {
        1
    }
}
