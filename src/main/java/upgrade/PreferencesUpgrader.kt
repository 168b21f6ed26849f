package upgrade

/** Holds the theme and location upgrade steps in the order AppModule passes them; no caller runs it yet. */
class PreferencesUpgrader(
    private val themeAction: ThemePreferencesUpgradeAction,
    private val locationAction: LocationPreferencesUpgradeAction
)
