/*
 * Dagger factory that assembles a DataFetcher from twelve collaborators: shop storage and
 * fetch-info saving, a location-aware API service, search-item and shop-extended creators, a
 * server clock, brand-interaction migration and repository, shop-to-leaflet-id and shop-list
 * converters, and two cleanup helpers for notification preferences and seen pages. create stores
 * the twelve providers once; each get() call pulls one value from every provider in constructor
 * order and passes them through newInstance. LeafletAndAdInsertRepositoryFactory takes the
 * resulting DataFetcher as its second dependency.
 */
package app.consent2;

import dagger.internal.Factory;
import brandinteraction.BrandInteractionRepository;
import brand.migration.BrandInteractionMigrator;
import app.notifications.NotificationNewLeafletIdsPreferencesCleaner;
import database.migrations.SeenPagesRemover;
import fetchinfo.ShopFetchInfoSaver;
import javax.inject.Provider;

public final class DataFetcherFactory implements Factory<DataFetcher> {
    /**
     * Supplies the DataStorage, which DataStorageFactory builds from the shop repository, saver,
     * logger and dispatcher.
     */
    private final Provider<DataStorage> providerProvider;
    private final Provider<ShopFetchInfoSaver> secondProvider;
    /**
     * LocationAwareBlixServiceFactory builds this service from two API services and a coordinates
     * provider.
     */
    private final Provider<LocationAwareBlixService> thirdProvider;
    /**
     * SearchItemsCreator is itself built from a ShopExtendedCreator, and the fifth provider
     * supplies a ShopExtendedCreator too; whether they share one instance depends on how the
     * providers are bound.
     */
    private final Provider<SearchItemsCreator> fourthProvider;
    private final Provider<ShopExtendedCreator> fifthProvider;
    /**
     * Supplies the ServerTimeProvider that turns a Retrofit response into an epoch-millisecond
     * time.
     */
    private final Provider<ServerTimeProvider> sixthProvider;
    private final Provider<BrandInteractionMigrator> seventhProvider;
    private final Provider<BrandInteractionRepository> eighthProvider;
    private final Provider<ShopToLeafletIdsConverter> ninthProvider;
    private final Provider<ShopListToShopExtendedListConverter> tenthProvider;
    private final Provider<NotificationNewLeafletIdsPreferencesCleaner> eleventhProvider;
    private final Provider<SeenPagesRemover> twelfthProvider;

    public DataFetcherFactory(Provider<DataStorage> providerProvider, Provider<ShopFetchInfoSaver> secondProvider, Provider<LocationAwareBlixService> thirdProvider, Provider<SearchItemsCreator> fourthProvider, Provider<ShopExtendedCreator> fifthProvider, Provider<ServerTimeProvider> sixthProvider, Provider<BrandInteractionMigrator> seventhProvider, Provider<BrandInteractionRepository> eighthProvider, Provider<ShopToLeafletIdsConverter> ninthProvider, Provider<ShopListToShopExtendedListConverter> tenthProvider, Provider<NotificationNewLeafletIdsPreferencesCleaner> eleventhProvider, Provider<SeenPagesRemover> twelfthProvider) {
        this.providerProvider = providerProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
        this.sixthProvider = sixthProvider;
        this.seventhProvider = seventhProvider;
        this.eighthProvider = eighthProvider;
        this.ninthProvider = ninthProvider;
        this.tenthProvider = tenthProvider;
        this.eleventhProvider = eleventhProvider;
        this.twelfthProvider = twelfthProvider;
    }

    public static DataFetcherFactory create(Provider<DataStorage> providerProvider, Provider<ShopFetchInfoSaver> secondProvider, Provider<LocationAwareBlixService> thirdProvider, Provider<SearchItemsCreator> fourthProvider, Provider<ShopExtendedCreator> fifthProvider, Provider<ServerTimeProvider> sixthProvider, Provider<BrandInteractionMigrator> seventhProvider, Provider<BrandInteractionRepository> eighthProvider, Provider<ShopToLeafletIdsConverter> ninthProvider, Provider<ShopListToShopExtendedListConverter> tenthProvider, Provider<NotificationNewLeafletIdsPreferencesCleaner> eleventhProvider, Provider<SeenPagesRemover> twelfthProvider) {
        return new DataFetcherFactory(providerProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider, sixthProvider, seventhProvider, eighthProvider, ninthProvider, tenthProvider, eleventhProvider, twelfthProvider);
    }

    /**
     * Parameters named ...Provider here take plain instances, not providers; the order must match
     * the DataFetcher constructor, since newInstance forwards them positionally.
     */
    public static DataFetcher newInstance(DataStorage dataStorage, ShopFetchInfoSaver shopFetchInfoSaver, LocationAwareBlixService locationAwareBlixService, SearchItemsCreator searchItemsCreator, ShopExtendedCreator shopExtendedCreator, ServerTimeProvider serverTimeProviderProvider, BrandInteractionMigrator brandInteractionMigratorProvider, BrandInteractionRepository brandInteractionProvider, ShopToLeafletIdsConverter shopLeafletIdsConverter, ShopListToShopExtendedListConverter shopListToShopExtendedListConverter, NotificationNewLeafletIdsPreferencesCleaner notificationNewLeafletIdsPreferencesCleaner, SeenPagesRemover seenPagesRemover) {
        return new DataFetcher(dataStorage, shopFetchInfoSaver, locationAwareBlixService, searchItemsCreator, shopExtendedCreator, serverTimeProviderProvider, brandInteractionMigratorProvider, brandInteractionProvider, shopLeafletIdsConverter, shopListToShopExtendedListConverter, notificationNewLeafletIdsPreferencesCleaner, seenPagesRemover);
    }

    @Override
    public DataFetcher get() {
        // Every provider is queried on each call, left to right; an exception thrown by any of
        // them propagates out of get() before the DataFetcher constructor runs.
        return newInstance(providerProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get(), fifthProvider.get(), sixthProvider.get(), seventhProvider.get(), eighthProvider.get(), ninthProvider.get(), tenthProvider.get(), eleventhProvider.get(), twelfthProvider.get());
    }
}
