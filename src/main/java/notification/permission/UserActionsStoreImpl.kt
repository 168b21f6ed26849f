package notification.permission

import app.preferences2.UserPreferences

/** The UserActionsStore over UserPreferences; no caller reads a member yet. */
class UserActionsStoreImpl(private val userPreferences: UserPreferences) : UserActionsStore
