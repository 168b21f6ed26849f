package app.di.leaflet;

import time.TimeProvider;

/**
 * get() builds a new LastPagePresenter on every call from a freshly queried TimeProvider.
 */
public final class LastPagePresenterFactory
        implements Lt.d_2<com.brarato.brarato2.activities.display.leaflet.fragment.page.last.LastPagePresenter> {

    private final su.a_2<TimeProvider> timeProviderProvider;

    public LastPagePresenterFactory(su.a_2<TimeProvider> timeProviderProvider) {
        this.timeProviderProvider = timeProviderProvider;
    }

    public static LastPagePresenterFactory create(su.a_2<TimeProvider> timeProviderProvider) {
        return new LastPagePresenterFactory(timeProviderProvider);
    }

    /**
     * Builds the presenter from a TimeProvider already in hand.
     */
    public static com.brarato.brarato2.activities.display.leaflet.fragment.page.last.LastPagePresenter
        newInstance(TimeProvider timeProvider) {
        return new com.brarato.brarato2.activities.display.leaflet.fragment.page.last.LastPagePresenter(timeProvider);
    }

    @Override
    public com.brarato.brarato2.activities.display.leaflet.fragment.page.last.LastPagePresenter get() {
        return newInstance(timeProviderProvider.get());
    }
}
