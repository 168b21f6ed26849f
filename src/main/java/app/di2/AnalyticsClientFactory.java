package app.di2;

import android.app.Application;
import analytics.AnalyticsClient;
import Lt.d_2;
import su.a_2;

public final class AnalyticsClientFactory implements d_2<AnalyticsClient> {
    private final AnalyticsModule module;
    private final a_2<Application> applicationProvider;

    public AnalyticsClientFactory(AnalyticsModule module, a_2<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    public static AnalyticsClientFactory create(AnalyticsModule module,
            a_2<Application> applicationProvider) {
        return new AnalyticsClientFactory(module, applicationProvider);
    }

    /**
     * A static form that takes the module and Application directly, for use without a factory
     * instance.
     */
    public static AnalyticsClient provideAnalyticsClient(AnalyticsModule instance, Application application) {
        return Lt.f_2.f(instance.provideAnalyticsClient(application));
    }

    @Override
    public AnalyticsClient get() {
        // The Application is read from applicationProvider on each get().
        return provideAnalyticsClient(module, applicationProvider.get());
    }
}
