package app.cache.factories;

import engagement.CleverTapWrapper;
import Lt.d_2;
import su.a_2;

public final class CacheFactory implements d_2<UserParamsUpdater> {
    private final a_2<CleverTapWrapper> provider;

    public CacheFactory(a_2<CleverTapWrapper> provider) {
        this.provider = provider;
    }

    public static CacheFactory create(a_2<CleverTapWrapper> provider) {
        return new CacheFactory(provider);
    }

    public static UserParamsUpdater createCache(CleverTapWrapper arg) {
        return new UserParamsUpdater(arg);
    }

    @Override
    public UserParamsUpdater get() {
        // The wrapper is read from provider on each get(), so this factory stores none.
        return createCache(provider.get());
    }
}
