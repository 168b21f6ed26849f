/*
 * Supplies a SearchRepository from FeatureModule.provideSearchRepository, given
 * NotificationConfigPreferences that the Provider resolves on every get(). The constructor and
 * create only store the two references.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import notification.SearchRepository;
import app.preferences2.NotificationConfigPreferences;

public final class SearchFactory implements Factory<SearchRepository> {
    private final FeatureModule module;
    private final Provider<NotificationConfigPreferences> provider;

    public SearchFactory(FeatureModule module, Provider<NotificationConfigPreferences> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static SearchFactory create(FeatureModule module,
            Provider<NotificationConfigPreferences> provider) {
        return new SearchFactory(module, provider);
    }

    public static SearchRepository provide(FeatureModule module, NotificationConfigPreferences notificationConfigPreferences) {
        // A null return from the module is turned into a NullPointerException here.
        return Preconditions.checkNotNullFromProvides(module.provideSearchRepository(notificationConfigPreferences));
    }

    @Override
    public SearchRepository get() {
        // The preferences are resolved before the module call. A failing Provider stops the call
        // before provideSearchRepository runs.
        return provide(module, provider.get());
    }
}
