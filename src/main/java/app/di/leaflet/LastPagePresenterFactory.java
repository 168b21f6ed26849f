/*
 * Supplies LeafletExpirationStatusProvider objects to dependency injection, each built around a
 * TimeProvider from the stored provider. get fetches a TimeProvider and passes it to the static
 * newInstance, so every call builds a new object. FragmentProviderFactory uses this type through
 * its presenterProvider field.
 */
package app.di.leaflet;

import time.TimeProvider;

public final class LastPagePresenterFactory
        implements dagger.internal.Factory<com.brarato.brarato2.activities.display.leaflet.fragment.page.last.LeafletExpirationStatusProvider> {

    private final javax.inject.Provider<TimeProvider> timeProviderProvider;

    public LastPagePresenterFactory(javax.inject.Provider<TimeProvider> timeProviderProvider) {
        this.timeProviderProvider = timeProviderProvider;
    }

    public static LastPagePresenterFactory create(javax.inject.Provider<TimeProvider> timeProviderProvider) {
        return new LastPagePresenterFactory(timeProviderProvider);
    }

    public static com.brarato.brarato2.activities.display.leaflet.fragment.page.last.LeafletExpirationStatusProvider
        newInstance(TimeProvider timeProvider) {
        return new com.brarato.brarato2.activities.display.leaflet.fragment.page.last.LeafletExpirationStatusProvider(timeProvider);
    }

    @Override
    public com.brarato.brarato2.activities.display.leaflet.fragment.page.last.LeafletExpirationStatusProvider get() {
        return newInstance(timeProviderProvider.get());
    }
}
