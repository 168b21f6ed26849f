/*
 * Dagger factory that builds a ConsentDataReader from a SharedPreferencesConsentInfoProvider and a
 * OnesCounter, drawing one value from each stored provider per get() call and passing them, in
 * that order, to newInstance.
 */
package app.consent2;

import dagger.internal.Factory;
import counters.OnesCounter;
import javax.inject.Provider;

public final class ConsentDataReaderFactory implements Factory<ConsentDataReader> {
    private final Provider<SharedPreferencesConsentInfoProvider> providerProvider;
    /**
     * Supplies the OnesCounter, the constructor's second argument.
     */
    private final Provider<OnesCounter> secondProvider;

    public ConsentDataReaderFactory(Provider<SharedPreferencesConsentInfoProvider> providerProvider, Provider<OnesCounter> secondProvider) {
        this.providerProvider = providerProvider;
        this.secondProvider = secondProvider;
    }

    public static ConsentDataReaderFactory create(Provider<SharedPreferencesConsentInfoProvider> providerProvider, Provider<OnesCounter> secondProvider) {
        return new ConsentDataReaderFactory(providerProvider, secondProvider);
    }

    /**
     * Lets callers holding both values skip the providers; argument order must match the
     * ConsentDataReader constructor.
     */
    public static ConsentDataReader newInstance(SharedPreferencesConsentInfoProvider sharedPreferencesConsentInfoProvider, OnesCounter onesCounter) {
        return new ConsentDataReader(sharedPreferencesConsentInfoProvider, onesCounter);
    }

    @Override
    public ConsentDataReader get() {
        return newInstance(providerProvider.get(), secondProvider.get());
    }
}
