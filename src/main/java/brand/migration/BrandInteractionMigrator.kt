/*
 * Moves brand state kept in preferences into the database once. When the preferences flag says a
 * migration is pending, the work runs under the mutex: it resolves interaction states for the
 * given brands, saves them, clears the old preference entries and then turns the flag off.
 */
package brand.migration

import app.brand.BrandFavouriteStateResolver
import app.preferences2.UserPreferences
import com.brarato.api.model.brand.IdWithName
import kotlinx.coroutines.sync.withLock
import brandinteraction.BrandInteractionRepository
import kotlinx.coroutines.sync.Mutex

class BrandInteractionMigrator(
    private val interactionRepository: BrandInteractionRepository,
    private val brandStateStorageCleaner: BrandStateStorageCleaner,
    private val userActionPreferences: UserPreferences,
    private val brandInteractionStatesCreator: BrandFavouriteStateResolver
) {
    private val mutex = Mutex()
    private fun hasLegacyBrandState() = userActionPreferences.shouldMigratePreferencesToDb()

    private suspend fun migrateBrandStateFromPreferencesToDb(brands: Iterable<IdWithName>) {
        val interactions = brandInteractionStatesCreator.resolveBrandStates(brands)
        interactionRepository.saveInteractions(interactions)
        // Old entries are cleared only after the save returns, so a failing save leaves the
        // preference data in place.
        brandStateStorageCleaner.clean(brands)
    }

    suspend fun migrateBrandStateFromPreferencesToDbIfNeeded(brands: Iterable<IdWithName>) {
        if (hasLegacyBrandState()) {
            mutex.withLock {
                // Checked again under the lock, another caller may have finished the migration meanwhile
                if (hasLegacyBrandState()) {
                    migrateBrandStateFromPreferencesToDb(brands)
                    // The flag is cleared last, so if any step above throws it stays set and the
                    // next call tries again.
                    userActionPreferences.disableMigratePreferencesToDb()
                }
            }
        }
    }
}
