/*
 * Exposes the TutorialPreferences object under two interfaces, SyncOffsetSource and
 * RetryDelaySetter; neither factory wraps it, so both consumers use the instance passed in.
 */
package app.di2

import app.preferences2.TutorialPreferences
import app.settings.sync.RetryDelaySetter
import app.settings.sync.SyncOffsetSource

class ShoppingListPreferencesModule {

    fun provideShoppingListPreferences(
        shoppingListUserActionPreferences: TutorialPreferences
    ): SyncOffsetSource = shoppingListUserActionPreferences

    fun provideShoppingListActions(
        shoppingListUserActionPreferences: TutorialPreferences
    ): RetryDelaySetter = shoppingListUserActionPreferences
}
