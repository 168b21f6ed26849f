package app.consent2;

import Lt.d_2;
import app.featureflags.FeatureFlagsConfig;
import su.a_2;

public final class ConsentEligibilityFactory implements d_2<ConsentEligibility> {
    private final a_2<ConsentDataReader> consentDataReaderProvider;
    private final a_2<FeatureFlagsConfig> secondProvider;

    public ConsentEligibilityFactory(a_2<ConsentDataReader> consentDataReaderProvider, a_2<FeatureFlagsConfig> secondProvider) {
        this.consentDataReaderProvider = consentDataReaderProvider;
        this.secondProvider = secondProvider;
    }

    public static ConsentEligibilityFactory create(a_2<ConsentDataReader> consentDataReaderProvider, a_2<FeatureFlagsConfig> secondProvider) {
        return new ConsentEligibilityFactory(consentDataReaderProvider, secondProvider);
    }

    public static ConsentEligibility newInstance(ConsentDataReader consentDataReader, FeatureFlagsConfig featureFlagsConfig) {
        return new ConsentEligibility(consentDataReader, featureFlagsConfig);
    }

    /**
     * Resolves the reader and the feature flag config on each call. The reader type is built by
     * ConsentDataReaderFactory from SharedPreferences consent info and a ones counter.
     */
    @Override
    public ConsentEligibility get() {
        return newInstance(consentDataReaderProvider.get(), secondProvider.get());
    }
}
