/*
 * Dagger factory that builds a UserParamsUpdater from a CleverTapWrapper supplied by the injected
 * provider. get() fetches the wrapper and passes it to createCache, which constructs a new
 * UserParamsUpdater on every call, so nothing is cached here.
 */
package app.cache.factories;

import clevertap.CleverTapWrapper;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CacheFactory implements Factory<UserParamsUpdater> {
    private final Provider<CleverTapWrapper> provider;

    public CacheFactory(Provider<CleverTapWrapper> provider) {
        this.provider = provider;
    }

    public static CacheFactory create(Provider<CleverTapWrapper> provider) {
        return new CacheFactory(provider);
    }

    public static UserParamsUpdater createCache(CleverTapWrapper arg) {
        return new UserParamsUpdater(arg);
    }

    @Override
    public UserParamsUpdater get() {
        return createCache(provider.get());
    }
}
