package upgrade

/** The theme step of PreferencesUpgrader; nothing in the tree says what it changes. */
class ThemePreferencesUpgradeAction
