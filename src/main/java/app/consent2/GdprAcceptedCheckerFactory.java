/*
 * Dagger factory that builds a GdprAcceptedChecker from GdprPreferences, the same preferences type
 * also fed to CmpConsentState and GdprConsentManager.
 */
package app.consent2;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class GdprAcceptedCheckerFactory implements Factory<GdprAcceptedChecker> {
    private final Provider<GdprPreferences> providerProvider;

    public GdprAcceptedCheckerFactory(Provider<GdprPreferences> providerProvider) {
        this.providerProvider = providerProvider;
    }

    public static GdprAcceptedCheckerFactory create(Provider<GdprPreferences> providerProvider) {
        return new GdprAcceptedCheckerFactory(providerProvider);
    }

    public static GdprAcceptedChecker newInstance(GdprPreferences gdprPreferences) {
        return new GdprAcceptedChecker(gdprPreferences);
    }

    @Override
    public GdprAcceptedChecker get() {
        // A new checker is created per call from whatever GdprPreferences the provider currently
        // returns.
        return newInstance(providerProvider.get());
    }
}
