package app.di2;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import userprefs.LocationPreferences;

public final class LocationPreferencesFactory implements Factory<LocationPreferences> {
    private final Provider<Vw.f_2> provider;

    public LocationPreferencesFactory(Provider<Vw.f_2> provider) {
        this.provider = provider;
    }

    public static LocationPreferencesFactory create(Provider<Vw.f_2> provider) {
        return new LocationPreferencesFactory(provider);
    }

    /**
     * Hands the Vw.f_2 value to AppModule.INSTANCE.provideLocationModifier, and the result is
     * typed LocationPreferences.
     */
    public static LocationPreferences provideLocationPreferences(Vw.f_2 modifier) {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideLocationModifier(modifier));
    }

    @Override
    public LocationPreferences get() {
        // The dependency is read again on each get().
        return provideLocationPreferences(provider.get());
    }
}
