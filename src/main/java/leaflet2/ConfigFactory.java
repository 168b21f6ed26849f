/*
 * Builds a SeenStatusProvider from a SeenPagesRepository and a WasLeafletFullySeenEvaluator by
 * calling its constructor directly; WrapperFactory takes SeenStatusProvider as one of its inputs.
 */
package leaflet2;

import dagger.internal.Factory;

import javax.inject.Provider;

import database.migrations.SeenPagesRepository;
import leaflet.usecase.WasLeafletFullySeenEvaluator;

public final class ConfigFactory implements Factory<SeenStatusProvider> {
    private final Provider<SeenPagesRepository> contextProvider;

    private final Provider<WasLeafletFullySeenEvaluator> settingsProvider;

    public ConfigFactory(
            Provider<SeenPagesRepository> contextProvider,
            Provider<WasLeafletFullySeenEvaluator> settingsProvider) {
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
    }

    public static ConfigFactory newInstance(
            Provider<SeenPagesRepository> contextProvider,
            Provider<WasLeafletFullySeenEvaluator> settingsProvider) {
        return new ConfigFactory(contextProvider, settingsProvider);
    }

    public static SeenStatusProvider provideInstance(
            SeenPagesRepository context,
            WasLeafletFullySeenEvaluator settings) {
        // Uses new, which cannot yield null, so unlike the module-backed factories here no null
        // check is made.
        return new SeenStatusProvider(context, settings);
    }

    @Override
    public SeenStatusProvider get() {
        // A fresh SeenStatusProvider is created on every call, from freshly fetched provider
        // values.
        return provideInstance(contextProvider.get(), settingsProvider.get());
    }
}
