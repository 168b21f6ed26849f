package app.di2;

import Lt.d_2;
import su.a_2;
import keys.KeyRepository;
import keys.KeyPreferences;

public final class KeyRepositoryFactory implements d_2<KeyRepository> {
    private final KeyModule module;
    private final a_2<KeyPreferences> provider;

    public KeyRepositoryFactory(KeyModule module, a_2<KeyPreferences> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static KeyRepositoryFactory create(KeyModule module,
            a_2<KeyPreferences> provider) {
        return new KeyRepositoryFactory(module, provider);
    }

    /**
     * KeyModule builds the repository from the key preferences passed in.
     */
    public static KeyRepository provideKeyRepository(KeyModule instance, KeyPreferences keyPreferences) {
        return Lt.f_2.f(instance.provideKeyRepository(keyPreferences));
    }

    @Override
    public KeyRepository get() {
        // The preferences come from provider on every get(). Only the module and the provider are
        // held.
        return provideKeyRepository(module, provider.get());
    }
}
