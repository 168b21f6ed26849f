/*
 * Dagger factory that wraps FeatureFlagsConfig in a new FeatureFlagReader on every get() call;
 * LeafletAndAdInsertRepositoryFactory consumes the reader as its seventh dependency.
 */
package app.consent2;

import dagger.internal.Factory;
import app.featureflags.FeatureFlagsConfig;
import javax.inject.Provider;

public final class FeatureFlagReaderFactory implements Factory<FeatureFlagReader> {
    private final Provider<FeatureFlagsConfig> providerProvider;

    public FeatureFlagReaderFactory(Provider<FeatureFlagsConfig> providerProvider) {
        this.providerProvider = providerProvider;
    }

    public static FeatureFlagReaderFactory create(Provider<FeatureFlagsConfig> providerProvider) {
        return new FeatureFlagReaderFactory(providerProvider);
    }

    public static FeatureFlagReader newInstance(FeatureFlagsConfig featureFlagsConfig) {
        return new FeatureFlagReader(featureFlagsConfig);
    }

    @Override
    public FeatureFlagReader get() {
        // The config is fetched from the provider at call time, not when the factory is created.
        return newInstance(providerProvider.get());
    }
}
