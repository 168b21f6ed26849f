package settings

/** Stored settings, as callers of AppModule's provider see them. */
interface SettingsStorage
