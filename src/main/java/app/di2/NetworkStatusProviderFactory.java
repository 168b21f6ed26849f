/*
 * Supplies NetworkStatusProvider by passing a NetworkStatusSource into
 * NetworkStatusModule.bindNetworkStatusProvider. Each get() resolves the source from its provider,
 * calls the module and null-checks the result. Nothing is cached between calls.
 */
package app.di2;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import networkstatus.NetworkStatusProvider;
import networkstatus.NetworkStatusSource;
import javax.inject.Provider;

public final class NetworkStatusProviderFactory implements Factory<NetworkStatusProvider> {
    private final NetworkStatusModule module;
    /**
     * Yields NetworkStatusSource, the module's input. The NetworkStatusProvider output comes from
     * get().
     */
    private final Provider<NetworkStatusSource> networkStatusProvider;

    public NetworkStatusProviderFactory(NetworkStatusModule module, Provider<NetworkStatusSource> networkStatusProvider) {
        this.module = module;
        this.networkStatusProvider = networkStatusProvider;
    }

    public static NetworkStatusProviderFactory create(NetworkStatusModule module, Provider<NetworkStatusSource> networkStatusProvider) {
        return new NetworkStatusProviderFactory(module, networkStatusProvider);
    }

    /**
     * Static. The result passes through Preconditions.checkNotNullFromProvides.
     */
    public static NetworkStatusProvider provideNetworkStatusProvider(NetworkStatusModule instance, NetworkStatusSource networkStatus) {
        // Throws a NullPointerException if the module returns null.
        return Preconditions.checkNotNullFromProvides(instance.bindNetworkStatusProvider(networkStatus));
    }

    @Override
    public NetworkStatusProvider get() {
        return provideNetworkStatusProvider(module, networkStatusProvider.get());
    }
}
