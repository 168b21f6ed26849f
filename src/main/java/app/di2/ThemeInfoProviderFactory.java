/*
 * Supplies ThemeDefinition from the Application and an AppThemeManager through
 * ThemeModule.INSTANCE.provideThemeInfo. AppThemeManager is the type ThemeProviderFactory builds.
 * get() resolves the Application first and the theme manager second, then null-checks the module's
 * result.
 */
package app.di2;

import android.app.Application;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import com.brarato.brarato2.services.theme.AppThemeManager;
import javax.inject.Provider;
import theme.ThemeDefinition;

public final class ThemeInfoProviderFactory implements Factory<ThemeDefinition> {
    private final Provider<Application> application;
    /**
     * Yields AppThemeManager, the input, not the ThemeDefinition that get() returns.
     */
    private final Provider<AppThemeManager> themeProvider;

    public ThemeInfoProviderFactory(Provider<Application> application, Provider<AppThemeManager> themeProvider) {
        this.application = application;
        this.themeProvider = themeProvider;
    }

    public static ThemeInfoProviderFactory create(Provider<Application> application, Provider<AppThemeManager> themeProvider) {
        return new ThemeInfoProviderFactory(application, themeProvider);
    }

    /**
     * Static. The result always passes through Preconditions.checkNotNullFromProvides.
     */
    public static ThemeDefinition provideThemeDefinition(Application application, AppThemeManager theme) {
        // Throws a NullPointerException if provideThemeInfo returns null.
        return Preconditions.checkNotNullFromProvides(ThemeModule.INSTANCE.provideThemeInfo(application, theme));
    }

    @Override
    public ThemeDefinition get() {
        return provideThemeDefinition(application.get(), themeProvider.get());
    }
}
