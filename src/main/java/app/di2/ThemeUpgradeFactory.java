/*
 * Static helper that has the shared AppModule singleton combine a ThemePreferencesUpgradeAction
 * and a LocationPreferencesUpgradeAction into a PreferencesUpgrader, rejecting a null result.
 */
package app.di2;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import upgrade.ThemePreferencesUpgradeAction;
import upgrade.PreferencesUpgrader;
import upgrade.LocationPreferencesUpgradeAction;

public abstract class ThemeUpgradeFactory implements Factory<PreferencesUpgrader> {
    public static PreferencesUpgrader provideThemeUpgrade(ThemePreferencesUpgradeAction configuration, LocationPreferencesUpgradeAction preferences) {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideThemeUpgrade(configuration, preferences));
    }
}
