/*
 * Dagger factory for GdprFlowChecker, combining the feature-flag configuration, a GDPR decision
 * provider and the shared-preferences consent info provider; each get() call obtains all three and
 * builds a new checker.
 */
package app.consent2;

import dagger.internal.Factory;
import app.featureflags.FeatureFlagsConfig;
import gdpr.GdprDecisionProvider;
import javax.inject.Provider;

public final class GdprFlowCheckerFactory implements Factory<GdprFlowChecker> {
    private final Provider<FeatureFlagsConfig> providerProvider;
    private final Provider<GdprDecisionProvider> secondProvider;
    /**
     * Also the first dependency of ConsentDataReaderFactory.
     */
    private final Provider<SharedPreferencesConsentInfoProvider> thirdProvider;

    public GdprFlowCheckerFactory(Provider<FeatureFlagsConfig> providerProvider, Provider<GdprDecisionProvider> secondProvider, Provider<SharedPreferencesConsentInfoProvider> thirdProvider) {
        this.providerProvider = providerProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    public static GdprFlowCheckerFactory create(Provider<FeatureFlagsConfig> providerProvider, Provider<GdprDecisionProvider> secondProvider, Provider<SharedPreferencesConsentInfoProvider> thirdProvider) {
        return new GdprFlowCheckerFactory(providerProvider, secondProvider, thirdProvider);
    }

    /**
     * Forwards the values in the order FeatureFlagsConfig, GdprDecisionProvider,
     * SharedPreferencesConsentInfoProvider, unlike ConsentFormControllerFactory, where the
     * decision provider comes first.
     */
    public static GdprFlowChecker newInstance(FeatureFlagsConfig featureFlagsConfig, GdprDecisionProvider gdprDecisionProvider, SharedPreferencesConsentInfoProvider sharedPreferencesConsentInfoProvider) {
        return new GdprFlowChecker(featureFlagsConfig, gdprDecisionProvider, sharedPreferencesConsentInfoProvider);
    }

    @Override
    public GdprFlowChecker get() {
        // Arguments are evaluated left to right, so the flag config is obtained before the
        // decision provider.
        return newInstance(providerProvider.get(), secondProvider.get(), thirdProvider.get());
    }
}
