package app.consent2;

import Lt.d_2;
import su.a_2;
import time.TimeProvider;

public final class ServerTimeProviderFactory implements d_2<ServerTimeProvider> {
    private final a_2<TimeProvider> providerProvider;

    public ServerTimeProviderFactory(a_2<TimeProvider> providerProvider) {
        this.providerProvider = providerProvider;
    }

    public static ServerTimeProviderFactory create(a_2<TimeProvider> providerProvider) {
        return new ServerTimeProviderFactory(providerProvider);
    }

    public static ServerTimeProvider newInstance(TimeProvider timeProvider) {
        return new ServerTimeProvider(timeProvider);
    }

    /**
     * The TimeProvider resolved here becomes the fallback clock used when a response carries no
     * usable Date header.
     */
    @Override
    public ServerTimeProvider get() {
        return newInstance(providerProvider.get());
    }
}
