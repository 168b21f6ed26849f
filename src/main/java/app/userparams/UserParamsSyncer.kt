/*
 * Reads whether the shopping-list enter FAB is visible, converts that flag into user params, and
 * passes them to UserParamsUpdater.
 */
package app.userparams

import app.cache.factories.UserParamsUpdater
import preferences.ShoppingListEnterFabVisibilityStore
import converters.UserParamsConverter

class UserParamsSyncer(
    private val userParamsUpdater: UserParamsUpdater,
    private val preferences: ShoppingListEnterFabVisibilityStore,
    private val userParamsConverter: UserParamsConverter,
) {

    fun syncUserParams() {
        userParamsUpdater.update(userParamsConverter.convert(preferences.isEnterFabVisible()))
    }
}
