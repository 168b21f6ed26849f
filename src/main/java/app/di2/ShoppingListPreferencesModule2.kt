/*
 * Binds TutorialPreferences, here named shoppingListUserActionPreferences, as CachedSyncSource and
 * PendingDelaySetter. Three sibling modules bind the same class to further sync interfaces.
 */
package app.di2

import app.preferences2.TutorialPreferences
import app.settings.sync.CachedSyncSource
import app.settings.sync.PendingDelaySetter
import dagger.Module
import dagger.Provides

@Module
class ShoppingListPreferencesModule2 {
    @Provides
    fun bindCachedSyncSource(shoppingListUserActionPreferences: TutorialPreferences): CachedSyncSource =
            shoppingListUserActionPreferences

    @Provides
    fun bindPendingDelaySetter(shoppingListUserActionPreferences: TutorialPreferences): PendingDelaySetter =
            shoppingListUserActionPreferences
}
