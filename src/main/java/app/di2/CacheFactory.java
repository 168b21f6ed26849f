/*
 * Supplies a CacheRepository built by PermissionModule.provideCacheRepository from a
 * UserPreferences that the Provider resolves on every get().
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import permission.CacheRepository;
import app.preferences2.UserPreferences;

public final class CacheFactory implements Factory<CacheRepository> {
    private final PermissionModule module;
    private final Provider<UserPreferences> provider;

    public CacheFactory(PermissionModule module, Provider<UserPreferences> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static CacheFactory create(PermissionModule module, Provider<UserPreferences> provider) {
        return new CacheFactory(module, provider);
    }

    public static CacheRepository provide(PermissionModule module, UserPreferences userPreferences) {
        // A null from the module becomes a NullPointerException here rather than reaching the
        // injection site.
        return Preconditions.checkNotNullFromProvides(module.provideCacheRepository(userPreferences));
    }

    @Override
    public CacheRepository get() {
        // There is no caching, so repeated calls can yield different instances if the module
        // creates new ones.
        return provide(module, provider.get());
    }
}
