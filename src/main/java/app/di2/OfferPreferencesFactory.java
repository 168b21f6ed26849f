package app.di2;

import dagger.internal.Preconditions;
import offers.OfferPreferences;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class OfferPreferencesFactory implements Factory<OfferPreferences> {
    private final Provider<Vw.f_2> provider;

    public OfferPreferencesFactory(Provider<Vw.f_2> provider) {
        this.provider = provider;
    }

    public static OfferPreferencesFactory create(Provider<Vw.f_2> provider) {
        return new OfferPreferencesFactory(provider);
    }

    /**
     * Hands the Vw.f_2 value to AppModule.INSTANCE.provideOfferModifier, and the result is typed
     * OfferPreferences.
     */
    public static OfferPreferences provideOfferPreferences(Vw.f_2 modifier) {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideOfferModifier(modifier));
    }

    @Override
    public OfferPreferences get() {
        // The dependency is read again on each get().
        return provideOfferPreferences(provider.get());
    }
}
