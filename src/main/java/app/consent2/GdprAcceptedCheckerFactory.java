package app.consent2;

import Lt.d_2;
import su.a_2;

public final class GdprAcceptedCheckerFactory implements d_2<GdprAcceptedChecker> {
    private final a_2<GdprPreferences> providerProvider;

    public GdprAcceptedCheckerFactory(a_2<GdprPreferences> providerProvider) {
        this.providerProvider = providerProvider;
    }

    public static GdprAcceptedCheckerFactory create(a_2<GdprPreferences> providerProvider) {
        return new GdprAcceptedCheckerFactory(providerProvider);
    }

    public static GdprAcceptedChecker newInstance(GdprPreferences gdprPreferences) {
        return new GdprAcceptedChecker(gdprPreferences);
    }

    /**
     * Each call resolves GdprPreferences again and wraps it in a new checker; the factory keeps no
     * instance.
     */
    @Override
    public GdprAcceptedChecker get() {
        return newInstance(providerProvider.get());
    }
}
