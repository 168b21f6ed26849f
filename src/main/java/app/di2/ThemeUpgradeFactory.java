package app.di2;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import userprefs.ThemeConfig;
import userprefs.ThemeUpgrade;
import userprefs.ThemeSource;

public abstract class ThemeUpgradeFactory implements Factory<ThemeUpgrade> {
    /**
     * Uses the shared AppModule.INSTANCE rather than an injected module instance.
     */
    public static ThemeUpgrade provideThemeUpgrade(ThemeConfig configuration, ThemeSource preferences) {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideThemeUpgrade(configuration, preferences));
    }
}
