package settings

import storage.Modifier

/** A preferences store AppModule provides on the shared Modifier; no caller reads a member yet. */
class SettingsPreferences(private val modifier: Modifier) : SettingsStorage
