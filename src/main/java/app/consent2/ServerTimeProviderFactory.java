/*
 * Dagger factory for ServerTimeProvider; the TimeProvider it injects is the clock
 * ServerTimeProvider uses when a Retrofit response lacks a Date header.
 */
package app.consent2;

import dagger.internal.Factory;
import javax.inject.Provider;
import time.TimeProvider;

public final class ServerTimeProviderFactory implements Factory<ServerTimeProvider> {
    private final Provider<TimeProvider> providerProvider;

    public ServerTimeProviderFactory(Provider<TimeProvider> providerProvider) {
        this.providerProvider = providerProvider;
    }

    public static ServerTimeProviderFactory create(Provider<TimeProvider> providerProvider) {
        return new ServerTimeProviderFactory(providerProvider);
    }

    public static ServerTimeProvider newInstance(TimeProvider timeProvider) {
        return new ServerTimeProvider(timeProvider);
    }

    @Override
    public ServerTimeProvider get() {
        // Fetches the clock at call time and wraps it in a new ServerTimeProvider.
        return newInstance(providerProvider.get());
    }
}
