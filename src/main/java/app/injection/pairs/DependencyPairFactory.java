/*
 * Provides DependencyPair instances from a DependencyItem and a NetworkStatus; the DependencyItem
 * is the type that ItemSingleArgFactory produces.
 */
package app.injection.pairs;

import app.network.status.NetworkStatus;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DependencyPairFactory implements Factory<DependencyPair> {
    private final Provider<DependencyItem> firstProvider;
    private final Provider<NetworkStatus> secondProvider;

    public DependencyPairFactory(Provider<DependencyItem> firstProvider,
                                 Provider<NetworkStatus> secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public DependencyPair get() {
        // Both providers are resolved on each call, item first and network status second, matching
        // the DependencyPair constructor.
        return newInstance(firstProvider.get(), secondProvider.get());
    }

    public static DependencyPairFactory create(Provider<DependencyItem> firstProvider,
                                               Provider<NetworkStatus> secondProvider) {
        return new DependencyPairFactory(firstProvider, secondProvider);
    }

    /**
     * A direct construction path for when both values are already available.
     */
    public static DependencyPair newInstance(DependencyItem firstArg, NetworkStatus secondArg) {
        return new DependencyPair(firstArg, secondArg);
    }
}
