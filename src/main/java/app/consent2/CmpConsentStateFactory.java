package app.consent2;

import Lt.d_2;
import su.a_2;

public final class CmpConsentStateFactory implements d_2<CmpConsentState> {
    private final a_2<CmpSessionStorage> cmpSessionStorageProvider;
    private final a_2<GdprPreferences> secondProvider;

    public CmpConsentStateFactory(a_2<CmpSessionStorage> cmpSessionStorageProvider, a_2<GdprPreferences> secondProvider) {
        this.cmpSessionStorageProvider = cmpSessionStorageProvider;
        this.secondProvider = secondProvider;
    }

    public static CmpConsentStateFactory create(a_2<CmpSessionStorage> cmpSessionStorageProvider, a_2<GdprPreferences> secondProvider) {
        return new CmpConsentStateFactory(cmpSessionStorageProvider, secondProvider);
    }

    public static CmpConsentState newInstance(CmpSessionStorage cmpSessionStorage, GdprPreferences gdprPreferencesProvider) {
        return new CmpConsentState(cmpSessionStorage, gdprPreferencesProvider);
    }

    /**
     * Each call builds a new state from a session storage and preferences fetched at that moment.
     * If the storage comes from CmpSessionStorageFactory, it is a new object, not a shared one.
     */
    @Override
    public CmpConsentState get() {
        return newInstance(cmpSessionStorageProvider.get(), secondProvider.get());
    }
}
