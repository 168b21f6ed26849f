package app.consent2;

import Lt.d_2;
import app.featureflags.FeatureFlagsConfig;
import gdpr.GdprDecisionProvider;
import su.a_2;

/**
 * Combines the feature flag config, GDPR decisions and SharedPreferences consent info.
 * ConsentDataReaderFactory also uses that consent info provider type.
 */
public final class GdprFlowCheckerFactory implements d_2<GdprFlowChecker> {
    private final a_2<FeatureFlagsConfig> providerProvider;
    private final a_2<GdprDecisionProvider> secondProvider;
    private final a_2<SharedPreferencesConsentInfoProvider> thirdProvider;

    public GdprFlowCheckerFactory(a_2<FeatureFlagsConfig> providerProvider, a_2<GdprDecisionProvider> secondProvider, a_2<SharedPreferencesConsentInfoProvider> thirdProvider) {
        this.providerProvider = providerProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    public static GdprFlowCheckerFactory create(a_2<FeatureFlagsConfig> providerProvider, a_2<GdprDecisionProvider> secondProvider, a_2<SharedPreferencesConsentInfoProvider> thirdProvider) {
        return new GdprFlowCheckerFactory(providerProvider, secondProvider, thirdProvider);
    }

    public static GdprFlowChecker newInstance(FeatureFlagsConfig featureFlagsConfig, GdprDecisionProvider gdprDecisionProvider, SharedPreferencesConsentInfoProvider sharedPreferencesConsentInfoProvider) {
        return new GdprFlowChecker(featureFlagsConfig, gdprDecisionProvider, sharedPreferencesConsentInfoProvider);
    }

    /**
     * Each call resolves the three providers in order and returns a new checker.
     */
    @Override
    public GdprFlowChecker get() {
        return newInstance(providerProvider.get(), secondProvider.get(), thirdProvider.get());
    }
}
