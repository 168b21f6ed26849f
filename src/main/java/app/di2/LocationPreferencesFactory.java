package app.di2;

import Lt.d_2;
import su.a_2;
import userprefs.LocationPreferences;

public final class LocationPreferencesFactory implements d_2<LocationPreferences> {
    private final a_2<Vw.f_2> provider;

    public LocationPreferencesFactory(a_2<Vw.f_2> provider) {
        this.provider = provider;
    }

    public static LocationPreferencesFactory create(a_2<Vw.f_2> provider) {
        return new LocationPreferencesFactory(provider);
    }

    /**
     * Hands the Vw.f_2 value to AppModule.INSTANCE.provideLocationModifier, and the result is
     * typed LocationPreferences.
     */
    public static LocationPreferences provideLocationPreferences(Vw.f_2 modifier) {
        return Lt.f_2.f(AppModule.INSTANCE.provideLocationModifier(modifier));
    }

    @Override
    public LocationPreferences get() {
        // The dependency is read again on each get().
        return provideLocationPreferences(provider.get());
    }
}
