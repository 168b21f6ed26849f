/*
 * Dagger factory that builds a LeafletsBatchFetcher from the Blix API service and a LeafletCache,
 * pulling both from their providers on every get() call.
 */
package app.consent2;

import dagger.internal.Factory;
import com.brarato.api.BlixService;
import javax.inject.Provider;

public final class LeafletsBatchFetcherFactory implements Factory<LeafletsBatchFetcher> {
    private final Provider<BlixService> blixServiceProvider;
    /**
     * LeafletCacheFactory returns a new cache on each get(), so if this provider is that unscoped
     * factory, every fetcher receives its own cache.
     */
    private final Provider<LeafletCache> leafletCacheProvider;

    public LeafletsBatchFetcherFactory(Provider<BlixService> blixServiceProvider, Provider<LeafletCache> leafletCacheProvider) {
        this.blixServiceProvider = blixServiceProvider;
        this.leafletCacheProvider = leafletCacheProvider;
    }

    public static LeafletsBatchFetcherFactory create(Provider<BlixService> blixServiceProvider, Provider<LeafletCache> leafletCacheProvider) {
        return new LeafletsBatchFetcherFactory(blixServiceProvider, leafletCacheProvider);
    }

    public static LeafletsBatchFetcher newInstance(BlixService blixService, LeafletCache leafletCache) {
        return new LeafletsBatchFetcher(blixService, leafletCache);
    }

    @Override
    public LeafletsBatchFetcher get() {
        return newInstance(blixServiceProvider.get(), leafletCacheProvider.get());
    }
}
