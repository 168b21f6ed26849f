package permission

import app.preferences2.UserPreferences

/** The repository PermissionModule provides on the user preferences; no caller reads a member yet. */
class CacheRepository(private val userPreferences: UserPreferences)
