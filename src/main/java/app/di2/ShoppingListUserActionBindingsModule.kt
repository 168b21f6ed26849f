/*
 * Exposes TutorialPreferences as the sync failure state and the backoff state by upcasting the
 * argument, so TutorialPreferences must implement both interfaces.
 */
package app.di2

import app.preferences2.TutorialPreferences
import app.settings.sync.BackoffState
import app.settings.sync.SyncFailureState
import dagger.Module
import dagger.Provides

@Module
class ShoppingListUserActionBindingsModule {
    @Provides
    fun bindSyncFailureState(shoppingListUserActionPreferences: TutorialPreferences): SyncFailureState =
            shoppingListUserActionPreferences

    @Provides
    fun bindBackoffState(shoppingListUserActionPreferences: TutorialPreferences): BackoffState =
            shoppingListUserActionPreferences
}
