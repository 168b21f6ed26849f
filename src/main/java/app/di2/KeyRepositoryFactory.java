/*
 * Dagger factory building a KeyRepository from KeyPreferences. get() resolves the preferences from
 * the provider and hands them, with the held KeyModule, to provideKeyRepository, which calls the
 * module and throws NullPointerException on null. Nothing is cached, so each get() repeats both
 * steps.
 */
package app.di2;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import keys.KeyRepository;
import keys.KeyPreferences;

public final class KeyRepositoryFactory implements Factory<KeyRepository> {
    private final KeyModule module;
    private final Provider<KeyPreferences> provider;

    public KeyRepositoryFactory(KeyModule module, Provider<KeyPreferences> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static KeyRepositoryFactory create(KeyModule module,
            Provider<KeyPreferences> provider) {
        return new KeyRepositoryFactory(module, provider);
    }

    public static KeyRepository provideKeyRepository(KeyModule instance, KeyPreferences keyPreferences) {
        return Preconditions.checkNotNullFromProvides(instance.provideKeyRepository(keyPreferences));
    }

    @Override
    public KeyRepository get() {
        return provideKeyRepository(module, provider.get());
    }
}
