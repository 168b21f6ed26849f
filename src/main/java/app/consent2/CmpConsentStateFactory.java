/*
 * Dagger factory that builds a CmpConsentState from a CmpSessionStorage and GdprPreferences;
 * create stores the two providers once, and each get() call pulls one value from each provider and
 * hands them to the constructor through newInstance.
 */
package app.consent2;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CmpConsentStateFactory implements Factory<CmpConsentState> {
    private final Provider<CmpSessionStorage> cmpSessionStorageProvider;
    private final Provider<GdprPreferences> secondProvider;

    public CmpConsentStateFactory(Provider<CmpSessionStorage> cmpSessionStorageProvider, Provider<GdprPreferences> secondProvider) {
        this.cmpSessionStorageProvider = cmpSessionStorageProvider;
        this.secondProvider = secondProvider;
    }

    public static CmpConsentStateFactory create(Provider<CmpSessionStorage> cmpSessionStorageProvider, Provider<GdprPreferences> secondProvider) {
        return new CmpConsentStateFactory(cmpSessionStorageProvider, secondProvider);
    }

    /**
     * Static path for callers that already hold both values; the parameter named
     * gdprPreferencesProvider receives a GdprPreferences instance, not a provider.
     */
    public static CmpConsentState newInstance(CmpSessionStorage cmpSessionStorage, GdprPreferences gdprPreferencesProvider) {
        return new CmpConsentState(cmpSessionStorage, gdprPreferencesProvider);
    }

    @Override
    public CmpConsentState get() {
        return newInstance(cmpSessionStorageProvider.get(), secondProvider.get());
    }
}
