package app.consent2;

import Lt.d_2;
import Tu.L_2;
import Tu.P_2;
import ads.repository.AdRepository;
import brandlift.BrandLiftConsentProvider;
import com.brarato.api.BlixService;
import leafletpages.LeafletPageDetailsConverter;
import logging.NonFatalLogger;
import su.a_2;
import tracing.FetchTraceCreator;

/**
 * Wires twelve dependencies into LeafletAndAdInsertRepository. DataFetcher, LeafletsBatchFetcher,
 * LeafletWithShopExtendedCreator and FeatureFlagReader have factories in this package, and each
 * pulls in its own dependencies when resolved.
 */
public final class LeafletAndAdInsertRepositoryFactory implements d_2<LeafletAndAdInsertRepository> {
    private final a_2<AdRepository> providerProvider;
    private final a_2<DataFetcher> secondProvider;
    private final a_2<BlixService> thirdProvider;
    private final a_2<LeafletsBatchFetcher> fourthProvider;
    private final a_2<LeafletPageDetailsConverter> fifthProvider;
    private final a_2<LeafletWithShopExtendedCreator> sixthProvider;
    private final a_2<FeatureFlagReader> seventhProvider;
    private final a_2<FetchTraceCreator> eighthProvider;
    private final a_2<NonFatalLogger> ninthProvider;
    private final a_2<P_2> tenthProvider;
    private final a_2<L_2> eleventhProvider;
    private final a_2<BrandLiftConsentProvider> twelfthProvider;

    /**
     * Only stores the providers. Nothing is resolved until get is called, so constructing the
     * factory does no work.
     */
    public LeafletAndAdInsertRepositoryFactory(a_2<AdRepository> providerProvider, a_2<DataFetcher> secondProvider, a_2<BlixService> thirdProvider, a_2<LeafletsBatchFetcher> fourthProvider, a_2<LeafletPageDetailsConverter> fifthProvider, a_2<LeafletWithShopExtendedCreator> sixthProvider, a_2<FeatureFlagReader> seventhProvider, a_2<FetchTraceCreator> eighthProvider, a_2<NonFatalLogger> ninthProvider, a_2<P_2> tenthProvider, a_2<L_2> eleventhProvider, a_2<BrandLiftConsentProvider> twelfthProvider) {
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

    public static LeafletAndAdInsertRepositoryFactory create(a_2<AdRepository> providerProvider, a_2<DataFetcher> secondProvider, a_2<BlixService> thirdProvider, a_2<LeafletsBatchFetcher> fourthProvider, a_2<LeafletPageDetailsConverter> fifthProvider, a_2<LeafletWithShopExtendedCreator> sixthProvider, a_2<FeatureFlagReader> seventhProvider, a_2<FetchTraceCreator> eighthProvider, a_2<NonFatalLogger> ninthProvider, a_2<P_2> tenthProvider, a_2<L_2> eleventhProvider, a_2<BrandLiftConsentProvider> twelfthProvider) {
        return new LeafletAndAdInsertRepositoryFactory(providerProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider, sixthProvider, seventhProvider, eighthProvider, ninthProvider, tenthProvider, eleventhProvider, twelfthProvider);
    }

    /**
     * Argument order must match the repository constructor. Every parameter has a distinct type,
     * so a swap fails to compile instead of wiring the wrong object.
     */
    public static LeafletAndAdInsertRepository newInstance(AdRepository adRemoteProvider, DataFetcher dataFetcher, BlixService blixServiceProvider, LeafletsBatchFetcher leafletsBatchFetcher, LeafletPageDetailsConverter leafletPageDetailsConverter, LeafletWithShopExtendedCreator leafletWithShopExtendedCreator, FeatureFlagReader featureFlagReader, FetchTraceCreator fetchTraceCreatorProvider, NonFatalLogger nonFatalLogger, P_2 trackingInteractionScope, L_2 defaultDispatcher, BrandLiftConsentProvider hasBrandLiftConsentProvider) {
        return new LeafletAndAdInsertRepository(adRemoteProvider, dataFetcher, blixServiceProvider, leafletsBatchFetcher, leafletPageDetailsConverter, leafletWithShopExtendedCreator, featureFlagReader, fetchTraceCreatorProvider, nonFatalLogger, trackingInteractionScope, defaultDispatcher, hasBrandLiftConsentProvider);
    }

    /**
     * Resolves all twelve providers on every call, left to right, before the constructor runs. If
     * any provider throws, later providers are not asked and no repository is built.
     */
    @Override
    public LeafletAndAdInsertRepository get() {
        return newInstance(providerProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get(), fifthProvider.get(), sixthProvider.get(), seventhProvider.get(), eighthProvider.get(), ninthProvider.get(), tenthProvider.get(), eleventhProvider.get(), twelfthProvider.get());
    }
}
