/*
 * Wraps a LeafletDataSource into a LeafletRepo through
 * LeafletModule.LeafletFactory.createNextLeafletProvider, failing fast on null.
 */
package leaflet2;

import leafletdata.LeafletDataSource;
import leafletdata.LeafletRepo;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LeafletRepoFactory implements Factory<LeafletRepo> {
    private final Provider<LeafletDataSource> dataSourceProvider;

    public LeafletRepoFactory(Provider<LeafletDataSource> dataSourceProvider) {
        this.dataSourceProvider = dataSourceProvider;
    }

    public static LeafletRepoFactory newInstance(Provider<LeafletDataSource> dataSourceProvider) {
        return new LeafletRepoFactory(dataSourceProvider);
    }

    public static LeafletRepo provideInstance(LeafletDataSource dataSource) {
        // A null from createNextLeafletProvider becomes a NullPointerException here rather than
        // reaching LeafletScreenFactory, which takes a LeafletRepo.
        return Preconditions.checkNotNullFromProvides(LeafletModule.LeafletFactory.createNextLeafletProvider(dataSource));
    }

    @Override
    public LeafletRepo get() {
        // The data source is fetched anew on every call.
        return provideInstance(dataSourceProvider.get());
    }
}
