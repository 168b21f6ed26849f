package uimodel

/** Asks the screen to open the app's notification settings. */
data object OpenSettingsEvent
