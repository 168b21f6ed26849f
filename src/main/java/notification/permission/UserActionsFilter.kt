package notification.permission

/** User-action state UserActionPreferencesModule hands out over UserPreferences; no caller reads a member yet. */
interface UserActionsFilter
