package app.consent2;

import Lt.d_2;
import counters.OnesCounter;
import su.a_2;

public final class ConsentDataReaderFactory implements d_2<ConsentDataReader> {
    private final a_2<SharedPreferencesConsentInfoProvider> providerProvider;
    private final a_2<OnesCounter> secondProvider;

    public ConsentDataReaderFactory(a_2<SharedPreferencesConsentInfoProvider> providerProvider, a_2<OnesCounter> secondProvider) {
        this.providerProvider = providerProvider;
        this.secondProvider = secondProvider;
    }

    public static ConsentDataReaderFactory create(a_2<SharedPreferencesConsentInfoProvider> providerProvider, a_2<OnesCounter> secondProvider) {
        return new ConsentDataReaderFactory(providerProvider, secondProvider);
    }

    /**
     * Static path for callers that already hold both dependencies; the providers are not
     * consulted.
     */
    public static ConsentDataReader newInstance(SharedPreferencesConsentInfoProvider sharedPreferencesConsentInfoProvider, OnesCounter onesCounter) {
        return new ConsentDataReader(sharedPreferencesConsentInfoProvider, onesCounter);
    }

    /**
     * Builds a new reader on each call from the SharedPreferences consent info provider and the
     * ones counter.
     */
    @Override
    public ConsentDataReader get() {
        return newInstance(providerProvider.get(), secondProvider.get());
    }
}
