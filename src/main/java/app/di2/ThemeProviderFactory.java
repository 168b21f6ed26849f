/*
 * Supplies AppThemeManager from five inputs through ThemeModule.INSTANCE.provideThemeManager: a
 * Context, ThemePreferences, Moshi, a TimeProvider and a LocalSkinProvider. get() resolves all
 * five providers in field order and passes the values on in that same order. The static method
 * then calls the module and null-checks the result. Nothing is cached, so each get() resolves
 * every input again. ThemeInfoProviderFactory takes an AppThemeManager as its input.
 */
package app.di2;

import android.content.Context;
import app.preferences2.ThemePreferences;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import com.brarato.brarato2.services.theme.AppThemeManager;
import com.squareup.moshi.Moshi;
import javax.inject.Provider;
import skin.LocalSkinProvider;
import time.TimeProvider;

public final class ThemeProviderFactory implements Factory<AppThemeManager> {
    /**
     * Each of the five providers is only stored here, and none is called before get().
     */
    private final Provider<Context> contextProvider;
    private final Provider<ThemePreferences> settingsProvider;
    private final Provider<Moshi> moshiProvider;
    /**
     * The names do not follow the types: storageProvider supplies the TimeProvider and
     * preferencesProvider supplies the LocalSkinProvider.
     */
    private final Provider<TimeProvider> storageProvider;
    private final Provider<LocalSkinProvider> preferencesProvider;

    public ThemeProviderFactory(Provider<Context> contextProvider, Provider<ThemePreferences> settingsProvider, Provider<Moshi> moshiProvider, Provider<TimeProvider> storageProvider, Provider<LocalSkinProvider> preferencesProvider) {
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
        this.moshiProvider = moshiProvider;
        this.storageProvider = storageProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public static ThemeProviderFactory create(Provider<Context> contextProvider, Provider<ThemePreferences> settingsProvider, Provider<Moshi> moshiProvider, Provider<TimeProvider> storageProvider, Provider<LocalSkinProvider> preferencesProvider) {
        return new ThemeProviderFactory(contextProvider, settingsProvider, moshiProvider, storageProvider, preferencesProvider);
    }

    /**
     * The parameter order must match provideThemeManager: context, settings, Moshi, time, skin.
     * The result passes through Preconditions.checkNotNullFromProvides.
     */
    public static AppThemeManager provideTheme(Context context, ThemePreferences settings, Moshi moshi, TimeProvider storage, LocalSkinProvider preferences) {
        // Throws a NullPointerException if provideThemeManager returns null.
        return Preconditions.checkNotNullFromProvides(ThemeModule.INSTANCE.provideThemeManager(context, settings, moshi, storage, preferences));
    }

    @Override
    public AppThemeManager get() {
        // Arguments are evaluated left to right, so contextProvider is resolved first and
        // preferencesProvider last. If one of them throws, the later ones are not called.
        return provideTheme(contextProvider.get(), settingsProvider.get(), moshiProvider.get(), storageProvider.get(), preferencesProvider.get());
    }
}
