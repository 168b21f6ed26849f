/*
 * Dagger factory for SharedPreferencesProvider that takes no inputs; it asks the shared AppModule
 * singleton and rejects a null result.
 */
package app.di2;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import sharedprefs.provider.SharedPreferencesProvider;

public final class SharedPrefsFactory implements Factory<SharedPreferencesProvider> {
    public static SharedPrefsFactory create() {
        return SingletonHolder.getInstance();
    }

    public static SharedPreferencesProvider provideSharedPrefs() {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideSharedPrefsProvider());
    }

    @Override
    public SharedPreferencesProvider get() {
        return provideSharedPrefs();
    }

    /**
     * Lazy holder: the one stateless factory is created when create() first loads this class, and
     * JVM class initialization runs only once.
     */
    private static final class SingletonHolder {
        private static final SharedPrefsFactory INSTANCE = new SharedPrefsFactory();

        static SharedPrefsFactory getInstance() {
            return INSTANCE;
        }
    }
}
