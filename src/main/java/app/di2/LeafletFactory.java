/*
 * Supplies a LeafletRepository by passing NotificationConfigPreferences to
 * FeatureModule.provideLeafletRepository. The constructor and create only store references. Each
 * get() resolves the preferences from the Provider and passes them, with the stored module, to the
 * static provide.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import notification.LeafletRepository;
import app.preferences2.NotificationConfigPreferences;

public final class LeafletFactory implements Factory<LeafletRepository> {
    private final FeatureModule module;
    private final Provider<NotificationConfigPreferences> provider;

    public LeafletFactory(FeatureModule module, Provider<NotificationConfigPreferences> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static LeafletFactory create(FeatureModule module, Provider<NotificationConfigPreferences> provider) {
        return new LeafletFactory(module, provider);
    }

    public static LeafletRepository provide(FeatureModule module, NotificationConfigPreferences notificationConfigPreferences) {
        // Dagger's null check makes a null from the module fail here with a NullPointerException,
        // not later at a use site.
        return Preconditions.checkNotNullFromProvides(module.provideLeafletRepository(notificationConfigPreferences));
    }

    @Override
    public LeafletRepository get() {
        return provide(module, provider.get());
    }
}
