package notification

import app.preferences2.NotificationConfigPreferences

/** The repository FeatureModule provides on the notification-config preferences; no caller reads a member yet. */
class SearchRepository(private val preferences: NotificationConfigPreferences)
