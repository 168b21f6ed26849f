package app.di2;

import android.app.Application;
import Lt.d_2;
import su.a_2;
import prefs.SharedPrefs;

/**
 * Produces the Vw.f_2 type that the keyword, location, offer and prompt-state factories take as
 * input.
 */
public final class ModifierContextFactory implements d_2<Vw.f_2> {
    private final a_2<Application> applicationProvider;
    private final a_2<SharedPrefs> dependencyProvider;

    public ModifierContextFactory(a_2<Application> applicationProvider,
            a_2<SharedPrefs> dependencyProvider) {
        this.applicationProvider = applicationProvider;
        this.dependencyProvider = dependencyProvider;
    }

    public static ModifierContextFactory create(a_2<Application> applicationProvider,
            a_2<SharedPrefs> dependencyProvider) {
        return new ModifierContextFactory(applicationProvider, dependencyProvider);
    }

    /**
     * Uses the shared AppModule.INSTANCE, so no module is injected. It needs the application and
     * SharedPrefs.
     */
    public static Vw.f_2 provideModifierContext(Application application, SharedPrefs dependency) {
        return Lt.f_2.f(AppModule.INSTANCE.provideModifierContext(application, dependency));
    }

    @Override
    public Vw.f_2 get() {
        return provideModifierContext(applicationProvider.get(), dependencyProvider.get());
    }
}
