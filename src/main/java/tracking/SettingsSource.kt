package tracking

/** The settings source AnalyticsModule provides for CleverTap; no caller reads a member yet. */
class SettingsSource
