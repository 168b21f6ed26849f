/*
 * Dagger factory for ConsentEligibility, which combines a ConsentDataReader with the feature-flag
 * configuration; ConsentFormControllerFactory takes the result as its second dependency.
 */
package app.consent2;

import dagger.internal.Factory;
import app.featureflags.FeatureFlagsConfig;
import javax.inject.Provider;

public final class ConsentEligibilityFactory implements Factory<ConsentEligibility> {
    private final Provider<ConsentDataReader> consentDataReaderProvider;
    /**
     * Supplies the FeatureFlagsConfig passed as the second constructor argument.
     */
    private final Provider<FeatureFlagsConfig> secondProvider;

    public ConsentEligibilityFactory(Provider<ConsentDataReader> consentDataReaderProvider, Provider<FeatureFlagsConfig> secondProvider) {
        this.consentDataReaderProvider = consentDataReaderProvider;
        this.secondProvider = secondProvider;
    }

    public static ConsentEligibilityFactory create(Provider<ConsentDataReader> consentDataReaderProvider, Provider<FeatureFlagsConfig> secondProvider) {
        return new ConsentEligibilityFactory(consentDataReaderProvider, secondProvider);
    }

    public static ConsentEligibility newInstance(ConsentDataReader consentDataReader, FeatureFlagsConfig featureFlagsConfig) {
        return new ConsentEligibility(consentDataReader, featureFlagsConfig);
    }

    @Override
    public ConsentEligibility get() {
        // Each call pulls a reader, which ConsentDataReaderFactory can itself build from its own
        // providers, then the flag config, and builds a fresh ConsentEligibility.
        return newInstance(consentDataReaderProvider.get(), secondProvider.get());
    }
}
