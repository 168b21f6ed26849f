package app.consent2;

import Lt.d_2;
import app.featureflags.FeatureFlagsConfig;
import su.a_2;

public final class FeatureFlagReaderFactory implements d_2<FeatureFlagReader> {
    private final a_2<FeatureFlagsConfig> providerProvider;

    public FeatureFlagReaderFactory(a_2<FeatureFlagsConfig> providerProvider) {
        this.providerProvider = providerProvider;
    }

    public static FeatureFlagReaderFactory create(a_2<FeatureFlagsConfig> providerProvider) {
        return new FeatureFlagReaderFactory(providerProvider);
    }

    public static FeatureFlagReader newInstance(FeatureFlagsConfig featureFlagsConfig) {
        return new FeatureFlagReader(featureFlagsConfig);
    }

    /**
     * Asks the provider field for a config on every call and wraps it in a new FeatureFlagReader;
     * no instance is reused.
     */
    @Override
    public FeatureFlagReader get() {
        return newInstance(providerProvider.get());
    }
}
