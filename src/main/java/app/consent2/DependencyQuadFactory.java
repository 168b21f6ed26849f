/*
 * Supplies ExternalServicesParametersUpdater instances to Dagger from four providers:
 * FirebasePerformance, ProxiCloud, AdvertisingIdProvider and CleverTapCmpApprovalUpdater. create()
 * only stores the providers in a new factory. get() resolves all four and hands them to
 * newInstance(). newInstance() calls the constructor directly, so callers that already hold the
 * four dependencies can skip the providers.
 */
package app.consent2;

import advertisingid.AdvertisingIdProvider;
import cloud.priravo.ProxiCloud;
import com.brarato.featureflags.CleverTapCmpApprovalUpdater;
import com.google.firebase.perf.FirebasePerformance;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DependencyQuadFactory implements Factory<ExternalServicesParametersUpdater> {
    private final Provider<FirebasePerformance> firstProvider;
    private final Provider<ProxiCloud> secondProvider;
    private final Provider<AdvertisingIdProvider> thirdProvider;
    private final Provider<CleverTapCmpApprovalUpdater> fourthProvider;

    public DependencyQuadFactory(Provider<FirebasePerformance> firstProvider,
                                 Provider<ProxiCloud> secondProvider,
                                 Provider<AdvertisingIdProvider> thirdProvider,
                                 Provider<CleverTapCmpApprovalUpdater> fourthProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
    }

    @Override
    public ExternalServicesParametersUpdater get() {
        // The providers are resolved in declaration order, first to fourth, and each call resolves
        // them again. Any side effect of a provider therefore happens once per updater built, in
        // that order.
        return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get());
    }

    public static DependencyQuadFactory create(Provider<FirebasePerformance> firstProvider,
                                               Provider<ProxiCloud> secondProvider,
                                               Provider<AdvertisingIdProvider> thirdProvider,
                                               Provider<CleverTapCmpApprovalUpdater> fourthProvider) {
        return new DependencyQuadFactory(firstProvider, secondProvider, thirdProvider, fourthProvider);
    }

    /**
     * This path needs no providers. Its argument order mirrors the
     * ExternalServicesParametersUpdater constructor; the four types differ, so a swapped argument
     * fails to compile.
     */
    public static ExternalServicesParametersUpdater newInstance(FirebasePerformance firstArg,
                                                                ProxiCloud secondArg,
                                                                AdvertisingIdProvider thirdArg,
                                                                CleverTapCmpApprovalUpdater fourthArg) {
        return new ExternalServicesParametersUpdater(firstArg, secondArg, thirdArg, fourthArg);
    }
}
