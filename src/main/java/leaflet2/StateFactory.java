/*
 * Builds a LeafletEnterReporter by calling its constructor with a DeepLinkSourceMapper, two enter
 * trackers and an AppTracker. The DeepLinkSourceMapper is the type ListenerFactory produces.
 * Providers are stored at construction and read only in get.
 */
package leaflet2;

import tracking.FirstLeafletEnterTracker;
import tracking.KochavaLeafletEnterTracker;
import dagger.internal.Factory;

import javax.inject.Provider;

import analytics.AppTracker;

public final class StateFactory implements Factory<LeafletEnterReporter> {
    /**
     * Go by the types: the fields hold, in order, the mapper, the enter tracker, the
     * FirstLeafletEnterTracker and the AppTracker, matching LeafletEnterReporter's argument order.
     */
    private final Provider<DeepLinkSourceMapper> contextProvider;

    private final Provider<KochavaLeafletEnterTracker> presenterProvider;

    private final Provider<FirstLeafletEnterTracker> mapperProvider;

    private final Provider<AppTracker> dispatcherProvider;

    public StateFactory(
            Provider<DeepLinkSourceMapper> contextProvider,
            Provider<KochavaLeafletEnterTracker> presenterProvider,
            Provider<FirstLeafletEnterTracker> mapperProvider,
            Provider<AppTracker> dispatcherProvider) {
        this.contextProvider = contextProvider;
        this.presenterProvider = presenterProvider;
        this.mapperProvider = mapperProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    public static StateFactory newInstance(
            Provider<DeepLinkSourceMapper> contextProvider,
            Provider<KochavaLeafletEnterTracker> presenterProvider,
            Provider<FirstLeafletEnterTracker> mapperProvider,
            Provider<AppTracker> dispatcherProvider) {
        return new StateFactory(contextProvider, presenterProvider, mapperProvider, dispatcherProvider);
    }

    public static LeafletEnterReporter provideInstance(
            DeepLinkSourceMapper context,
            KochavaLeafletEnterTracker presenter,
            FirstLeafletEnterTracker mapper,
            AppTracker dispatcher) {
        // A new reporter on each call, with no null check since new cannot return null.
        return new LeafletEnterReporter(context, presenter, mapper, dispatcher);
    }

    @Override
    public LeafletEnterReporter get() {
        // The four providers are queried left to right on every call.
        return provideInstance(contextProvider.get(), presenterProvider.get(), mapperProvider.get(), dispatcherProvider.get());
    }
}
