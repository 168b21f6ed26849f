/*
 * Dagger factory for AnalyticsClient. get() takes the Application from its provider and passes it,
 * with the held AnalyticsModule, to the static provideAnalyticsClient, which asks the module for
 * the client. The factory stores no result, so each get() calls the module again.
 */
package app.di2;

import dagger.internal.Preconditions;
import android.app.Application;
import analytics.AnalyticsClient;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AnalyticsClientFactory implements Factory<AnalyticsClient> {
    private final AnalyticsModule module;
    private final Provider<Application> applicationProvider;

    public AnalyticsClientFactory(AnalyticsModule module, Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    public static AnalyticsClientFactory create(AnalyticsModule module,
            Provider<Application> applicationProvider) {
        return new AnalyticsClientFactory(module, applicationProvider);
    }

    public static AnalyticsClient provideAnalyticsClient(AnalyticsModule instance, Application application) {
        // checkNotNullFromProvides throws NullPointerException if the module method returned null,
        // so callers never receive null from here.
        return Preconditions.checkNotNullFromProvides(instance.provideAnalyticsClient(application));
    }

    @Override
    public AnalyticsClient get() {
        return provideAnalyticsClient(module, applicationProvider.get());
    }
}
