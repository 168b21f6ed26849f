package app.consent2;

import Lt.d_2;
import com.brarato.api.BlixService;
import su.a_2;

public final class LeafletsBatchFetcherFactory implements d_2<LeafletsBatchFetcher> {
    private final a_2<BlixService> blixServiceProvider;
    private final a_2<LeafletCache> leafletCacheProvider;

    public LeafletsBatchFetcherFactory(a_2<BlixService> blixServiceProvider, a_2<LeafletCache> leafletCacheProvider) {
        this.blixServiceProvider = blixServiceProvider;
        this.leafletCacheProvider = leafletCacheProvider;
    }

    public static LeafletsBatchFetcherFactory create(a_2<BlixService> blixServiceProvider, a_2<LeafletCache> leafletCacheProvider) {
        return new LeafletsBatchFetcherFactory(blixServiceProvider, leafletCacheProvider);
    }

    public static LeafletsBatchFetcher newInstance(BlixService blixService, LeafletCache leafletCache) {
        return new LeafletsBatchFetcher(blixService, leafletCache);
    }

    /**
     * Each call builds a new fetcher. LeafletCacheFactory returns a new LeafletCache on each get,
     * so two fetchers share a cache only if the provider here returns the same one.
     */
    @Override
    public LeafletsBatchFetcher get() {
        return newInstance(blixServiceProvider.get(), leafletCacheProvider.get());
    }
}
