package useractions

import app.preferences2.UserPreferences

/** The UserActionsCache over UserPreferences; no caller reads a member yet. */
class UserActionsCacheImpl(private val userPreferences: UserPreferences) : UserActionsCache
