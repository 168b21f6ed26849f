/*
 * Dagger factory for LocationAwareBlixService; create stores the three providers, and each get()
 * call fetches a fresh triple and hands it to newInstance, which calls the constructor with the
 * values in the same order.
 */
package app.consent2;

import dagger.internal.Factory;
import com.brarato.api.BlixService;
import com.brarato.api.UserAuthorizedBlixService;
import app.location2.CoordinatesLocationProvider;
import javax.inject.Provider;

/**
 * Builds the service from a plain BlixService, a UserAuthorizedBlixService and a CoordinatesLocationProvider.
 * DataFetcherFactory takes this service as its third dependency.
 */
public final class LocationAwareBlixServiceFactory implements Factory<LocationAwareBlixService> {
    private final Provider<BlixService> blixServiceProvider;
    /**
     * Supplies the authorized service variant, separate from the plain BlixService held above.
     */
    private final Provider<UserAuthorizedBlixService> userAuthorizedBlixServiceProvider;
    /**
     * Supplies the CoordinatesLocationProvider; the service receives the provider object itself,
     * not a set of coordinates.
     */
    private final Provider<CoordinatesLocationProvider> locationProvider;

    public LocationAwareBlixServiceFactory(Provider<BlixService> blixServiceProvider, Provider<UserAuthorizedBlixService> userAuthorizedBlixServiceProvider, Provider<CoordinatesLocationProvider> locationProvider) {
        this.blixServiceProvider = blixServiceProvider;
        this.userAuthorizedBlixServiceProvider = userAuthorizedBlixServiceProvider;
        this.locationProvider = locationProvider;
    }

    public static LocationAwareBlixServiceFactory create(Provider<BlixService> blixServiceProvider, Provider<UserAuthorizedBlixService> userAuthorizedBlixServiceProvider, Provider<CoordinatesLocationProvider> locationProvider) {
        return new LocationAwareBlixServiceFactory(blixServiceProvider, userAuthorizedBlixServiceProvider, locationProvider);
    }

    public static LocationAwareBlixService newInstance(BlixService blixService, UserAuthorizedBlixService userAuthorizedBlixService, CoordinatesLocationProvider locationProvider) {
        return new LocationAwareBlixService(blixService, userAuthorizedBlixService, locationProvider);
    }

    @Override
    public LocationAwareBlixService get() {
        // Providers are read left to right: plain service, authorized service, then location
        // provider; an exception from any of them propagates out of get().
        return newInstance(blixServiceProvider.get(), userAuthorizedBlixServiceProvider.get(), locationProvider.get());
    }
}
