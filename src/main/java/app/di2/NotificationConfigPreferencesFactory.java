/*
 * Supplies NotificationConfigPreferences from two inputs, a Modifier and a Moshi, through
 * AppModule.INSTANCE.provideNotificationConfigAdapter. get() resolves both providers and passes
 * the values to the static method, which calls the module and null-checks the result. Nothing is
 * cached, so each get() repeats all three calls.
 */
package app.di2;

import app.preferences2.NotificationConfigPreferences;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import com.squareup.moshi.Moshi;
import storage.Modifier;
import javax.inject.Provider;

public final class NotificationConfigPreferencesFactory implements Factory<NotificationConfigPreferences> {
    /**
     * Both providers are only stored, and neither is called until get().
     */
    private final Provider<Modifier> modifierProvider;
    private final Provider<Moshi> appMoshiProvider;

    public NotificationConfigPreferencesFactory(Provider<Modifier> modifierProvider, Provider<Moshi> appMoshiProvider) {
        this.modifierProvider = modifierProvider;
        this.appMoshiProvider = appMoshiProvider;
    }

    public static NotificationConfigPreferencesFactory create(Provider<Modifier> modifierProvider, Provider<Moshi> appMoshiProvider) {
        return new NotificationConfigPreferencesFactory(modifierProvider, appMoshiProvider);
    }

    /**
     * The argument order is modifier then Moshi, matching provideNotificationConfigAdapter. The
     * result passes through Preconditions.checkNotNullFromProvides.
     */
    public static NotificationConfigPreferences provideNotificationConfigPreferences(Modifier modifier, Moshi appMoshi) {
        // Throws a NullPointerException if the module returns null.
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideNotificationConfigAdapter(modifier, appMoshi));
    }

    @Override
    public NotificationConfigPreferences get() {
        // Java evaluates arguments left to right, so modifierProvider.get() runs before
        // appMoshiProvider.get(). If the first one throws, the second is never called.
        return provideNotificationConfigPreferences(modifierProvider.get(), appMoshiProvider.get());
    }
}
