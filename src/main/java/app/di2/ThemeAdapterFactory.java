/*
 * Supplies ThemeAdapter by passing ThemePreferences to ThemeAdapterModule.createThemeAdapter. Each
 * get() resolves the preferences and calls the module again, and nothing is cached.
 */
package app.di2;

import app.preferences2.ThemePreferences;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import themeadapter.ThemeAdapter;

public final class ThemeAdapterFactory implements Factory<ThemeAdapter> {
    private final ThemeAdapterModule module;
    /**
     * Yields ThemePreferences, the same type ThemeProviderFactory takes as settings.
     */
    private final Provider<ThemePreferences> installProvider;

    public ThemeAdapterFactory(ThemeAdapterModule module, Provider<ThemePreferences> installProvider) {
        this.module = module;
        this.installProvider = installProvider;
    }

    public static ThemeAdapterFactory create(ThemeAdapterModule module, Provider<ThemePreferences> installProvider) {
        return new ThemeAdapterFactory(module, installProvider);
    }

    /**
     * The result always passes through Preconditions.checkNotNullFromProvides.
     */
    public static ThemeAdapter provideThemeAdapter(ThemeAdapterModule instance, ThemePreferences install) {
        // Throws a NullPointerException if createThemeAdapter returns null.
        return Preconditions.checkNotNullFromProvides(instance.createThemeAdapter(install));
    }

    @Override
    public ThemeAdapter get() {
        return provideThemeAdapter(module, installProvider.get());
    }
}
