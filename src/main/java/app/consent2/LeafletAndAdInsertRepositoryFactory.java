/*
 * Dagger factory for LeafletAndAdInsertRepository, which joins an ad repository, the DataFetcher,
 * the Blix API service, a batch leaflet fetcher backed by LeafletCache, a page-details converter,
 * a leaflet-with-shop creator, a feature-flag reader, a fetch-trace creator, a non-fatal logger, a
 * coroutine scope, a coroutine dispatcher and a brand-lift consent provider. create keeps the
 * twelve providers; each get() call resolves all of them in constructor order and passes the
 * values to newInstance.
 */
package app.consent2;

import dagger.internal.Factory;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import ads.repository.AdRepository;
import brandlift.BrandLiftConsentProvider;
import com.brarato.api.BlixService;
import converter.LeafletPageDetailsConverter;
import app.logging.NonFatalLogger;
import javax.inject.Provider;
import tracing.FetchTraceCreator;

public final class LeafletAndAdInsertRepositoryFactory implements Factory<LeafletAndAdInsertRepository> {
    private final Provider<AdRepository> providerProvider;
    /**
     * DataFetcherFactory builds this from twelve dependencies of its own, so each get() here can
     * trigger that whole chain when the providers are unscoped.
     */
    private final Provider<DataFetcher> secondProvider;
    private final Provider<BlixService> thirdProvider;
    /**
     * LeafletsBatchFetcherFactory builds the fetcher from the same BlixService type and a
     * LeafletCache.
     */
    private final Provider<LeafletsBatchFetcher> fourthProvider;
    private final Provider<LeafletPageDetailsConverter> fifthProvider;
    /**
     * LeafletWithShopExtendedCreatorFactory assembles this from five converters and creators.
     */
    private final Provider<LeafletWithShopExtendedCreator> sixthProvider;
    /**
     * FeatureFlagReaderFactory wraps FeatureFlagsConfig to produce this reader.
     */
    private final Provider<FeatureFlagReader> seventhProvider;
    private final Provider<FetchTraceCreator> eighthProvider;
    private final Provider<NonFatalLogger> ninthProvider;
    /**
     * Paired with the dispatcher below; newInstance names the scope trackingInteractionScope and
     * the dispatcher defaultDispatcher, and the two types differ, so they cannot be swapped by
     * mistake.
     */
    private final Provider<CoroutineScope> tenthProvider;
    private final Provider<CoroutineDispatcher> eleventhProvider;
    private final Provider<BrandLiftConsentProvider> twelfthProvider;

    public LeafletAndAdInsertRepositoryFactory(Provider<AdRepository> providerProvider, Provider<DataFetcher> secondProvider, Provider<BlixService> thirdProvider, Provider<LeafletsBatchFetcher> fourthProvider, Provider<LeafletPageDetailsConverter> fifthProvider, Provider<LeafletWithShopExtendedCreator> sixthProvider, Provider<FeatureFlagReader> seventhProvider, Provider<FetchTraceCreator> eighthProvider, Provider<NonFatalLogger> ninthProvider, Provider<CoroutineScope> tenthProvider, Provider<CoroutineDispatcher> eleventhProvider, Provider<BrandLiftConsentProvider> twelfthProvider) {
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

    public static LeafletAndAdInsertRepositoryFactory create(Provider<AdRepository> providerProvider, Provider<DataFetcher> secondProvider, Provider<BlixService> thirdProvider, Provider<LeafletsBatchFetcher> fourthProvider, Provider<LeafletPageDetailsConverter> fifthProvider, Provider<LeafletWithShopExtendedCreator> sixthProvider, Provider<FeatureFlagReader> seventhProvider, Provider<FetchTraceCreator> eighthProvider, Provider<NonFatalLogger> ninthProvider, Provider<CoroutineScope> tenthProvider, Provider<CoroutineDispatcher> eleventhProvider, Provider<BrandLiftConsentProvider> twelfthProvider) {
        return new LeafletAndAdInsertRepositoryFactory(providerProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider, sixthProvider, seventhProvider, eighthProvider, ninthProvider, tenthProvider, eleventhProvider, twelfthProvider);
    }

    /**
     * Parameter names such as adRemoteProvider and blixServiceProvider take plain instances; only
     * position counts, and it must follow the LeafletAndAdInsertRepository constructor.
     */
    public static LeafletAndAdInsertRepository newInstance(AdRepository adRemoteProvider, DataFetcher dataFetcher, BlixService blixServiceProvider, LeafletsBatchFetcher leafletsBatchFetcher, LeafletPageDetailsConverter leafletPageDetailsConverter, LeafletWithShopExtendedCreator leafletWithShopExtendedCreator, FeatureFlagReader featureFlagReader, FetchTraceCreator fetchTraceCreatorProvider, NonFatalLogger nonFatalLogger, CoroutineScope trackingInteractionScope, CoroutineDispatcher defaultDispatcher, BrandLiftConsentProvider hasBrandLiftConsentProvider) {
        return new LeafletAndAdInsertRepository(adRemoteProvider, dataFetcher, blixServiceProvider, leafletsBatchFetcher, leafletPageDetailsConverter, leafletWithShopExtendedCreator, featureFlagReader, fetchTraceCreatorProvider, nonFatalLogger, trackingInteractionScope, defaultDispatcher, hasBrandLiftConsentProvider);
    }

    @Override
    public LeafletAndAdInsertRepository get() {
        // The twelve providers are read left to right before the constructor runs; a failure in
        // any one stops construction and propagates out of get().
        return newInstance(providerProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get(), fifthProvider.get(), sixthProvider.get(), seventhProvider.get(), eighthProvider.get(), ninthProvider.get(), tenthProvider.get(), eleventhProvider.get(), twelfthProvider.get());
    }
}
