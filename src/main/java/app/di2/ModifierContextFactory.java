package app.di2;

import dagger.internal.Preconditions;
import android.app.Application;
import dagger.internal.Factory;
import javax.inject.Provider;
import prefs.SharedPrefs;

/**
 * Produces the Vw.f_2 type that the keyword, location, offer and prompt-state factories take as
 * input.
 */
public final class ModifierContextFactory implements Factory<Vw.f_2> {
    private final Provider<Application> applicationProvider;
    private final Provider<SharedPrefs> dependencyProvider;

    public ModifierContextFactory(Provider<Application> applicationProvider,
            Provider<SharedPrefs> dependencyProvider) {
        this.applicationProvider = applicationProvider;
        this.dependencyProvider = dependencyProvider;
    }

    public static ModifierContextFactory create(Provider<Application> applicationProvider,
            Provider<SharedPrefs> dependencyProvider) {
        return new ModifierContextFactory(applicationProvider, dependencyProvider);
    }

    /**
     * Uses the shared AppModule.INSTANCE, so no module is injected. It needs the application and
     * SharedPrefs.
     */
    public static Vw.f_2 provideModifierContext(Application application, SharedPrefs dependency) {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideModifierContext(application, dependency));
    }

    @Override
    public Vw.f_2 get() {
        return provideModifierContext(applicationProvider.get(), dependencyProvider.get());
    }
}
