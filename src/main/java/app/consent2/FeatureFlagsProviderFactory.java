package app.consent2;

import Lt.d_2;
import app.featureflags.FeatureFlagsConfig;
import su.a_2;

public final class FeatureFlagsProviderFactory implements d_2<FeatureFlagsProvider> {
    private final a_2<FeatureFlagsConfig> providerProvider;

    public FeatureFlagsProviderFactory(a_2<FeatureFlagsConfig> providerProvider) {
        this.providerProvider = providerProvider;
    }

    public static FeatureFlagsProviderFactory create(a_2<FeatureFlagsConfig> providerProvider) {
        return new FeatureFlagsProviderFactory(providerProvider);
    }

    public static FeatureFlagsProvider newInstance(FeatureFlagsConfig featureFlagsConfig) {
        return new FeatureFlagsProvider(featureFlagsConfig);
    }

    /**
     * Uses the same config type as FeatureFlagReaderFactory. Each call wraps a freshly resolved
     * config in a new FeatureFlagsProvider.
     */
    @Override
    public FeatureFlagsProvider get() {
        return newInstance(providerProvider.get());
    }
}
