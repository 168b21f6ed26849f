/*
 * Supplies a TrackerRepository by passing NotificationConfigPreferences to
 * FeatureModule.provideTrackerRepository. The constructor and create only keep the module and
 * Provider. Each get() resolves the preferences and calls the static provide, which is also usable
 * directly by code that already holds the preferences.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import notification.TrackerRepository;
import app.preferences2.NotificationConfigPreferences;

public final class TrackerFactory implements Factory<TrackerRepository> {
    private final FeatureModule module;
    private final Provider<NotificationConfigPreferences> provider;

    public TrackerFactory(FeatureModule module, Provider<NotificationConfigPreferences> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static TrackerFactory create(FeatureModule module, Provider<NotificationConfigPreferences> provider) {
        return new TrackerFactory(module, provider);
    }

    public static TrackerRepository provide(FeatureModule module, NotificationConfigPreferences notificationConfigPreferences) {
        // A null return from the module fails here with a NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.provideTrackerRepository(notificationConfigPreferences));
    }

    @Override
    public TrackerRepository get() {
        return provide(module, provider.get());
    }
}
