package app.di2;

import Lt.d_2;
import userprefs.ThemeConfig;
import userprefs.ThemeUpgrade;
import userprefs.ThemeSource;

public abstract class ThemeUpgradeFactory implements d_2<ThemeUpgrade> {
    /**
     * Uses the shared AppModule.INSTANCE rather than an injected module instance.
     */
    public static ThemeUpgrade provideThemeUpgrade(ThemeConfig configuration, ThemeSource preferences) {
        return Lt.f_2.f(AppModule.INSTANCE.provideThemeUpgrade(configuration, preferences));
    }
}
