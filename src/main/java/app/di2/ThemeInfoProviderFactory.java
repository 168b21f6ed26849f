package app.di2;

import android.app.Application;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import com.brarato.brarato2.services.theme.AppThemeManager;
import provision.InstanceProvider;
import theme.ThemeDefinition;

/**
 * Derives ThemeDefinition through ThemeModule.instance from the Application and an
 * AppThemeManager, the type ThemeProviderFactory produces.
 */
public final class ThemeInfoProviderFactory implements Factory<ThemeDefinition> {
    private final InstanceProvider<Application> application;
    private final InstanceProvider<AppThemeManager> themeProvider;

    public ThemeInfoProviderFactory(InstanceProvider<Application> application, InstanceProvider<AppThemeManager> themeProvider) {
        this.application = application;
        this.themeProvider = themeProvider;
    }

    public static ThemeInfoProviderFactory create(InstanceProvider<Application> application, InstanceProvider<AppThemeManager> themeProvider) {
        return new ThemeInfoProviderFactory(application, themeProvider);
    }

    /**
     * Static. The result always passes through Preconditions.checkNotNullFromProvides.
     */
    public static ThemeDefinition provideThemeDefinition(Application application, AppThemeManager theme) {
        return Preconditions.checkNotNullFromProvides(ThemeModule.instance.provideThemeInfo(application, theme));
    }

    @Override
    public ThemeDefinition get() {
        // Both inputs are fetched on each call, the application first.
        return provideThemeDefinition(application.get(), themeProvider.get());
    }
}
