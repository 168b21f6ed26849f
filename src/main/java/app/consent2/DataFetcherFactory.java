package app.consent2;

import Lt.d_2;
import brandinteraction.BrandInteractionRepository;
import brand.migration.BrandInteractionMigrator;
import app.notifications.NotificationNewLeafletIdsPreferencesCleaner;
import database.migrations.SeenPagesRemover;
import shopfetch.ShopFetchInfoSaver;
import su.a_2;

/**
 * Wires twelve dependencies into DataFetcher. DataStorage, LocationAwareBlixService,
 * SearchItemsCreator and ServerTimeProvider have factories in this package, and resolving them
 * pulls in their own dependencies.
 */
public final class DataFetcherFactory implements d_2<DataFetcher> {
    private final a_2<DataStorage> providerProvider;
    private final a_2<ShopFetchInfoSaver> secondProvider;
    private final a_2<LocationAwareBlixService> thirdProvider;
    private final a_2<SearchItemsCreator> fourthProvider;
    /**
     * SearchItemsCreator also takes a ShopExtendedCreator. The two are the same object only if the
     * providers return one shared instance.
     */
    private final a_2<ShopExtendedCreator> fifthProvider;
    private final a_2<ServerTimeProvider> sixthProvider;
    private final a_2<BrandInteractionMigrator> seventhProvider;
    private final a_2<BrandInteractionRepository> eighthProvider;
    private final a_2<ShopLeafletIdsConverter> ninthProvider;
    private final a_2<ShopListToShopExtendedListConverter> tenthProvider;
    private final a_2<NotificationNewLeafletIdsPreferencesCleaner> eleventhProvider;
    private final a_2<SeenPagesRemover> twelfthProvider;

    /**
     * Only stores the providers; nothing is resolved until get is called, so building the factory
     * triggers no work.
     */
    public DataFetcherFactory(a_2<DataStorage> providerProvider, a_2<ShopFetchInfoSaver> secondProvider, a_2<LocationAwareBlixService> thirdProvider, a_2<SearchItemsCreator> fourthProvider, a_2<ShopExtendedCreator> fifthProvider, a_2<ServerTimeProvider> sixthProvider, a_2<BrandInteractionMigrator> seventhProvider, a_2<BrandInteractionRepository> eighthProvider, a_2<ShopLeafletIdsConverter> ninthProvider, a_2<ShopListToShopExtendedListConverter> tenthProvider, a_2<NotificationNewLeafletIdsPreferencesCleaner> eleventhProvider, a_2<SeenPagesRemover> twelfthProvider) {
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

    public static DataFetcherFactory create(a_2<DataStorage> providerProvider, a_2<ShopFetchInfoSaver> secondProvider, a_2<LocationAwareBlixService> thirdProvider, a_2<SearchItemsCreator> fourthProvider, a_2<ShopExtendedCreator> fifthProvider, a_2<ServerTimeProvider> sixthProvider, a_2<BrandInteractionMigrator> seventhProvider, a_2<BrandInteractionRepository> eighthProvider, a_2<ShopLeafletIdsConverter> ninthProvider, a_2<ShopListToShopExtendedListConverter> tenthProvider, a_2<NotificationNewLeafletIdsPreferencesCleaner> eleventhProvider, a_2<SeenPagesRemover> twelfthProvider) {
        return new DataFetcherFactory(providerProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider, sixthProvider, seventhProvider, eighthProvider, ninthProvider, tenthProvider, eleventhProvider, twelfthProvider);
    }

    /**
     * Order must match the DataFetcher constructor. All twelve types are distinct, so a swapped
     * argument fails to compile rather than wiring the wrong object.
     */
    public static DataFetcher newInstance(DataStorage dataStorage, ShopFetchInfoSaver shopFetchInfoSaver, LocationAwareBlixService locationAwareBlixService, SearchItemsCreator searchItemsCreator, ShopExtendedCreator shopExtendedCreator, ServerTimeProvider serverTimeProviderProvider, BrandInteractionMigrator brandInteractionMigratorProvider, BrandInteractionRepository brandInteractionProvider, ShopLeafletIdsConverter shopLeafletIdsConverter, ShopListToShopExtendedListConverter shopListToShopExtendedListConverter, NotificationNewLeafletIdsPreferencesCleaner notificationNewLeafletIdsPreferencesCleaner, SeenPagesRemover seenPagesRemover) {
        return new DataFetcher(dataStorage, shopFetchInfoSaver, locationAwareBlixService, searchItemsCreator, shopExtendedCreator, serverTimeProviderProvider, brandInteractionMigratorProvider, brandInteractionProvider, shopLeafletIdsConverter, shopListToShopExtendedListConverter, notificationNewLeafletIdsPreferencesCleaner, seenPagesRemover);
    }

    /**
     * Every call resolves the twelve providers left to right and then builds a new DataFetcher. If
     * one provider throws, the rest are not asked and nothing is built.
     */
    @Override
    public DataFetcher get() {
        return newInstance(providerProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get(), fifthProvider.get(), sixthProvider.get(), seventhProvider.get(), eighthProvider.get(), ninthProvider.get(), tenthProvider.get(), eleventhProvider.get(), twelfthProvider.get());
    }
}
