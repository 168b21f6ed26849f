package app.consent2;

import Lt.d_2;
import com.brarato.api.BlixService;
import com.brarato.api.UserAuthorizedBlixService;
import app.location2.LocationProvider;
import su.a_2;

/**
 * Builds the service from a plain BlixService, a UserAuthorizedBlixService and a LocationProvider.
 * DataFetcherFactory takes this service as its third dependency.
 */
public final class LocationAwareBlixServiceFactory implements d_2<LocationAwareBlixService> {
    private final a_2<BlixService> blixServiceProvider;
    private final a_2<UserAuthorizedBlixService> userAuthorizedBlixServiceProvider;
    private final a_2<LocationProvider> locationProvider;

    public LocationAwareBlixServiceFactory(a_2<BlixService> blixServiceProvider, a_2<UserAuthorizedBlixService> userAuthorizedBlixServiceProvider, a_2<LocationProvider> locationProvider) {
        this.blixServiceProvider = blixServiceProvider;
        this.userAuthorizedBlixServiceProvider = userAuthorizedBlixServiceProvider;
        this.locationProvider = locationProvider;
    }

    public static LocationAwareBlixServiceFactory create(a_2<BlixService> blixServiceProvider, a_2<UserAuthorizedBlixService> userAuthorizedBlixServiceProvider, a_2<LocationProvider> locationProvider) {
        return new LocationAwareBlixServiceFactory(blixServiceProvider, userAuthorizedBlixServiceProvider, locationProvider);
    }

    public static LocationAwareBlixService newInstance(BlixService blixService, UserAuthorizedBlixService userAuthorizedBlixService, LocationProvider locationProvider) {
        return new LocationAwareBlixService(blixService, userAuthorizedBlixService, locationProvider);
    }

    /**
     * All three providers are resolved on every call, in constructor order, and a new service is
     * returned each time.
     */
    @Override
    public LocationAwareBlixService get() {
        return newInstance(blixServiceProvider.get(), userAuthorizedBlixServiceProvider.get(), locationProvider.get());
    }
}
