package upgrade

/** The location step of PreferencesUpgrader; nothing in the tree says what it changes. */
class LocationPreferencesUpgradeAction
