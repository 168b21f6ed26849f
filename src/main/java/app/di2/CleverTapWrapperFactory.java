package app.di2;

import android.app.Application;
import engagement.CleverTapWrapper;
import tracking.AnalyticsSource;
import tracking.SettingsSource;
import Lt.d_2;
import su.a_2;

/**
 * Holds the module plus three providers. All three providers are read on every get(), so nothing
 * they supply is cached here.
 */
public final class CleverTapWrapperFactory implements d_2<CleverTapWrapper> {
    private final AnalyticsModule module;
    private final a_2<Application> applicationProvider;
    private final a_2<AnalyticsSource> analyticsProvider;
    private final a_2<SettingsSource> settingsProvider;

    public CleverTapWrapperFactory(AnalyticsModule module, a_2<Application> applicationProvider,
            a_2<AnalyticsSource> analyticsProvider,
            a_2<SettingsSource> settingsProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
        this.analyticsProvider = analyticsProvider;
        this.settingsProvider = settingsProvider;
    }

    public static CleverTapWrapperFactory create(AnalyticsModule module,
            a_2<Application> applicationProvider,
            a_2<AnalyticsSource> analyticsProvider,
            a_2<SettingsSource> settingsProvider) {
        return new CleverTapWrapperFactory(module, applicationProvider, analyticsProvider,
                settingsProvider);
    }

    /**
     * A static form for callers that already hold the application, analytics source and settings
     * source. The argument order matches the module method.
     */
    public static CleverTapWrapper provideCleverTapWrapper(AnalyticsModule instance, Application application,
            AnalyticsSource analyticsSource, SettingsSource settingsSource) {
        return Lt.f_2.f(instance.provideCleverTapWrapper(application, analyticsSource, settingsSource));
    }

    @Override
    public CleverTapWrapper get() {
        // Providers are read in declaration order: application, analytics, then settings.
        return provideCleverTapWrapper(module, applicationProvider.get(), analyticsProvider.get(),
                settingsProvider.get());
    }
}
