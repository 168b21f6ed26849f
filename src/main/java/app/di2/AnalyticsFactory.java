/*
 * Dagger factory supplying FirebaseAnalytics. get() reads the Application from its provider and
 * hands it, with the held AnalyticsModule, to provideAnalytics, which calls the module's
 * provideFirebaseAnalytics. No result is stored, so every get() goes back to the module.
 */
package app.di2;

import dagger.internal.Preconditions;
import android.app.Application;
import com.google.firebase.analytics.FirebaseAnalytics;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AnalyticsFactory implements Factory<FirebaseAnalytics> {
    private final AnalyticsModule module;
    private final Provider<Application> applicationProvider;

    public AnalyticsFactory(AnalyticsModule module,
            Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    public static AnalyticsFactory create(AnalyticsModule module,
            Provider<Application> applicationProvider) {
        return new AnalyticsFactory(module, applicationProvider);
    }

    /**
     * Static, so it can be called without a factory instance. A null from the module ends in a
     * NullPointerException rather than a null result.
     */
    public static FirebaseAnalytics provideAnalytics(AnalyticsModule instance,
            Application application) {
        return Preconditions.checkNotNullFromProvides(instance.provideFirebaseAnalytics(application));
    }

    @Override
    public FirebaseAnalytics get() {
        return provideAnalytics(module, applicationProvider.get());
    }
}
