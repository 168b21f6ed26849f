/*
 * Dagger factory assembling a CleverTapWrapper from three inputs: the Application, an
 * AnalyticsSource and a SettingsSource, each from its own provider. get() resolves them in that
 * order and passes them to provideCleverTapWrapper, which delegates to the held AnalyticsModule
 * and throws NullPointerException if the module returns null. The factory keeps only the module
 * and the providers, so each get() repeats the whole lookup.
 */
package app.di2;

import dagger.internal.Preconditions;
import android.app.Application;
import clevertap.CleverTapWrapper;
import tracking.AnalyticsSource;
import tracking.SettingsSource;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CleverTapWrapperFactory implements Factory<CleverTapWrapper> {
    private final AnalyticsModule module;
    private final Provider<Application> applicationProvider;
    private final Provider<AnalyticsSource> analyticsProvider;
    private final Provider<SettingsSource> settingsProvider;

    public CleverTapWrapperFactory(AnalyticsModule module, Provider<Application> applicationProvider,
            Provider<AnalyticsSource> analyticsProvider,
            Provider<SettingsSource> settingsProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
        this.analyticsProvider = analyticsProvider;
        this.settingsProvider = settingsProvider;
    }

    public static CleverTapWrapperFactory create(AnalyticsModule module,
            Provider<Application> applicationProvider,
            Provider<AnalyticsSource> analyticsProvider,
            Provider<SettingsSource> settingsProvider) {
        return new CleverTapWrapperFactory(module, applicationProvider, analyticsProvider,
                settingsProvider);
    }

    public static CleverTapWrapper provideCleverTapWrapper(AnalyticsModule instance, Application application,
            AnalyticsSource analyticsSource, SettingsSource settingsSource) {
        // The arguments are forwarded unchanged and in the order they are declared here.
        return Preconditions.checkNotNullFromProvides(instance.provideCleverTapWrapper(application, analyticsSource, settingsSource));
    }

    @Override
    public CleverTapWrapper get() {
        return provideCleverTapWrapper(module, applicationProvider.get(), analyticsProvider.get(),
                settingsProvider.get());
    }
}
