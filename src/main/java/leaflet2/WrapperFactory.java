/*
 * Assembles a TrackLeafletQuitEventCaller from a LeafletSeenTracker, a SeenStatusProvider and a
 * CoroutineScope. The first two are the types ApiServiceFactory and ConfigFactory produce. The
 * result is itself an input of LeafletScreenFactory.
 */
package leaflet2;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class WrapperFactory implements Factory<TrackLeafletQuitEventCaller> {
    private final Provider<LeafletSeenTracker> repoProvider;

    private final Provider<SeenStatusProvider> configProvider;

    /**
     * Holds a CoroutineScope, not a dispatcher, whatever the field name suggests.
     */
    private final Provider<CoroutineScope> dispatcherProvider;

    public WrapperFactory(
            Provider<LeafletSeenTracker> repoProvider,
            Provider<SeenStatusProvider> configProvider,
            Provider<CoroutineScope> dispatcherProvider) {
        this.repoProvider = repoProvider;
        this.configProvider = configProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    public static WrapperFactory newInstance(
            Provider<LeafletSeenTracker> repoProvider,
            Provider<SeenStatusProvider> configProvider,
            Provider<CoroutineScope> dispatcherProvider) {
        return new WrapperFactory(repoProvider, configProvider, dispatcherProvider);
    }

    public static TrackLeafletQuitEventCaller provideInstance(
            LeafletSeenTracker repo,
            SeenStatusProvider config,
            CoroutineScope dispatcher) {
        // Built with new on each call, so there is no null check; the order follows
        // TrackLeafletQuitEventCaller's constructor.
        return new TrackLeafletQuitEventCaller(repo, config, dispatcher);
    }

    @Override
    public TrackLeafletQuitEventCaller get() {
        // All three providers are asked again on every call, the tracker first.
        return provideInstance(repoProvider.get(), configProvider.get(), dispatcherProvider.get());
    }
}
