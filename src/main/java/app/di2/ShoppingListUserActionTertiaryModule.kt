/*
 * Completes the sync views of TutorialPreferences with SyncRecord and SyncScheduler. Both
 * providers return that same argument upcast.
 */
package app.di2

import app.preferences2.TutorialPreferences
import app.settings.sync.SyncRecord
import app.settings.sync.SyncScheduler
import dagger.Module
import dagger.Provides

@Module
class ShoppingListUserActionTertiaryModule {
    @Provides
    fun bindSyncRecord(shoppingListUserActionPreferences: TutorialPreferences): SyncRecord =
            shoppingListUserActionPreferences

    @Provides
    fun bindSyncScheduler(shoppingListUserActionPreferences: TutorialPreferences): SyncScheduler =
            shoppingListUserActionPreferences
}
