/*
 * Turns one UserPreferences object into the user-action and notification-prompt types other code
 * asks for. Two factories, provideUserActionsStore and provideUserActionsCache, build new wrapper
 * objects around it; the other six return the same object under an interface, so whatever
 * UserPreferences holds is shared by all six.
 */
package app.di2

import app.preferences2.UserPreferences
import permission.NotificationPermissionPromptInfoProvider
import permission.NotificationPermissionPromptShowCountManager
import notification.permission.UserActionsFilter
import notification.permission.UserActionsPolicy
import notification.permission.UserActionsStore
import notification.permission.UserActionsStoreImpl
import notification.permission.prompt.NotificationPromptTimestampSaver
import useractions.UserActionsCache
import useractions.UserActionsCacheImpl
import useractions.UserActionsTracker

class UserActionPreferencesModule {

    /**
     * Each call makes a new UserActionsStoreImpl around the preferences, unlike the interface
     * factories below, which return the argument itself.
     */
    fun provideUserActionsStore(userActionPreferences: UserPreferences): UserActionsStore =
        UserActionsStoreImpl(userActionPreferences)

    fun provideUserActionsCache(userActionPreferences: UserPreferences): UserActionsCache =
        UserActionsCacheImpl(userActionPreferences)

    /**
     * From here down, each factory returns its argument unchanged, so UserPreferences has to
     * implement every one of these six interfaces.
     */
    fun provideUserActionsReader(userActionPreferences: UserPreferences): NotificationPermissionPromptInfoProvider =
        userActionPreferences

    fun provideUserActionsWriter(userActionPreferences: UserPreferences): NotificationPermissionPromptShowCountManager =
        userActionPreferences

    fun provideUserActionsSync(userActionPreferences: UserPreferences): NotificationPromptTimestampSaver =
        userActionPreferences

    fun provideUserActionsTracker(userActionPreferences: UserPreferences): UserActionsTracker =
        userActionPreferences

    fun provideUserActionsPolicy(userActionPreferences: UserPreferences): UserActionsPolicy =
        userActionPreferences

    fun provideUserActionsFilter(userActionPreferences: UserPreferences): UserActionsFilter =
        userActionPreferences
}
