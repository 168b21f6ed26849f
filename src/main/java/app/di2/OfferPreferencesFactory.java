/*
 * Dagger factory that builds OfferPreferences from a storage.Modifier. It holds only the modifier
 * provider: get() resolves it, and the static provideOfferPreferences routes it through the shared
 * AppModule singleton, throwing NullPointerException on a null result.
 */
package app.di2;

import dagger.internal.Preconditions;
import offer.OfferPreferences;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class OfferPreferencesFactory implements Factory<OfferPreferences> {
    private final Provider<storage.Modifier> provider;

    public OfferPreferencesFactory(Provider<storage.Modifier> provider) {
        this.provider = provider;
    }

    public static OfferPreferencesFactory create(Provider<storage.Modifier> provider) {
        return new OfferPreferencesFactory(provider);
    }

    /**
     * Hands the storage.Modifier value to AppModule.INSTANCE.provideOfferModifier, and the result is typed
     * OfferPreferences.
     */
    public static OfferPreferences provideOfferPreferences(storage.Modifier modifier) {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideOfferModifier(modifier));
    }

    @Override
    public OfferPreferences get() {
        // The modifier provider is queried on every call, since nothing is stored.
        return provideOfferPreferences(provider.get());
    }
}
