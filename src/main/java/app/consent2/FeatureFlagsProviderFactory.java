/*
 * Dagger factory that builds a FeatureFlagsProvider around FeatureFlagsConfig, with the same
 * single-dependency shape as FeatureFlagReaderFactory but a different product type.
 */
package app.consent2;

import dagger.internal.Factory;
import app.featureflags.FeatureFlagsConfig;
import javax.inject.Provider;

public final class FeatureFlagsProviderFactory implements Factory<FeatureFlagsProvider> {
    private final Provider<FeatureFlagsConfig> providerProvider;

    public FeatureFlagsProviderFactory(Provider<FeatureFlagsConfig> providerProvider) {
        this.providerProvider = providerProvider;
    }

    public static FeatureFlagsProviderFactory create(Provider<FeatureFlagsConfig> providerProvider) {
        return new FeatureFlagsProviderFactory(providerProvider);
    }

    public static FeatureFlagsProvider newInstance(FeatureFlagsConfig featureFlagsConfig) {
        return new FeatureFlagsProvider(featureFlagsConfig);
    }

    @Override
    public FeatureFlagsProvider get() {
        // Each call asks the provider for the config again and returns a new FeatureFlagsProvider
        // instance.
        return newInstance(providerProvider.get());
    }
}
