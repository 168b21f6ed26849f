/*
 * Dagger factory for SettingsSource whose only input is its AnalyticsModule. get() passes the
 * module to provideSettingsSource, which asks it for the source and throws NullPointerException on
 * a null result. Each get() repeats the module call.
 */
package app.di2;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import tracking.SettingsSource;

public final class SettingsSourceFactory implements Factory<SettingsSource> {
    private final AnalyticsModule module;

    public SettingsSourceFactory(AnalyticsModule module) {
        this.module = module;
    }

    public static SettingsSourceFactory create(AnalyticsModule module) {
        return new SettingsSourceFactory(module);
    }

    public static SettingsSource provideSettingsSource(AnalyticsModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideSettingsSource());
    }

    @Override
    public SettingsSource get() {
        return provideSettingsSource(module);
    }
}
