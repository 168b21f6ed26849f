/*
 * Adds PendingSyncState and SyncStateController as two more views over TutorialPreferences. Each
 * provider returns its argument unchanged, typed as the interface.
 */
package app.di2

import app.preferences2.TutorialPreferences
import app.settings.sync.PendingSyncState
import app.settings.sync.SyncStateController
import dagger.Module
import dagger.Provides

@Module
class ShoppingListUserActionSecondaryModule {
    @Provides
    fun bindPendingSyncState(shoppingListUserActionPreferences: TutorialPreferences): PendingSyncState =
            shoppingListUserActionPreferences

    @Provides
    fun bindSyncStateController(shoppingListUserActionPreferences: TutorialPreferences): SyncStateController =
            shoppingListUserActionPreferences
}
