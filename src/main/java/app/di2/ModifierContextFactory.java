package app.di2;

import dagger.internal.Preconditions;
import android.app.Application;
import dagger.internal.Factory;
import javax.inject.Provider;
import sharedprefs.provider.SharedPreferencesProvider;

/**
 * Produces the storage.Modifier type that the keyword, location, offer and prompt-state factories take as
 * input.
 */
public final class ModifierContextFactory implements Factory<storage.Modifier> {
    private final Provider<Application> applicationProvider;
    private final Provider<SharedPreferencesProvider> dependencyProvider;

    public ModifierContextFactory(Provider<Application> applicationProvider,
            Provider<SharedPreferencesProvider> dependencyProvider) {
        this.applicationProvider = applicationProvider;
        this.dependencyProvider = dependencyProvider;
    }

    public static ModifierContextFactory create(Provider<Application> applicationProvider,
            Provider<SharedPreferencesProvider> dependencyProvider) {
        return new ModifierContextFactory(applicationProvider, dependencyProvider);
    }

    /**
     * Uses the shared AppModule.INSTANCE, so no module is injected. It needs the application and
     * SharedPreferencesProvider.
     */
    public static storage.Modifier provideModifierContext(Application application, SharedPreferencesProvider dependency) {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideModifierContext(application, dependency));
    }

    @Override
    public storage.Modifier get() {
        return provideModifierContext(applicationProvider.get(), dependencyProvider.get());
    }
}
