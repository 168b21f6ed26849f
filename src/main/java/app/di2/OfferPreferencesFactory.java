package app.di2;

import offers.OfferPreferences;
import Lt.d_2;
import su.a_2;

public final class OfferPreferencesFactory implements d_2<OfferPreferences> {
    private final a_2<Vw.f_2> provider;

    public OfferPreferencesFactory(a_2<Vw.f_2> provider) {
        this.provider = provider;
    }

    public static OfferPreferencesFactory create(a_2<Vw.f_2> provider) {
        return new OfferPreferencesFactory(provider);
    }

    /**
     * Hands the Vw.f_2 value to AppModule.INSTANCE.provideOfferModifier, and the result is typed
     * OfferPreferences.
     */
    public static OfferPreferences provideOfferPreferences(Vw.f_2 modifier) {
        return Lt.f_2.f(AppModule.INSTANCE.provideOfferModifier(modifier));
    }

    @Override
    public OfferPreferences get() {
        // The dependency is read again on each get().
        return provideOfferPreferences(provider.get());
    }
}
