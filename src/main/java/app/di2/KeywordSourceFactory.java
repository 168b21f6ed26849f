/*
 * Dagger factory that turns a storage.Modifier into KeywordPreferences. It holds no module of its
 * own: get() resolves the modifier, and the static provideKeywordSource routes it through the
 * shared AppModule singleton; a null result ends in NullPointerException.
 */
package app.di2;

import dagger.internal.Preconditions;
import keyword.KeywordPreferences;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class KeywordSourceFactory implements Factory<KeywordPreferences> {
    /**
     * Queried on every get(); this factory stores no modifier.
     */
    private final Provider<storage.Modifier> provider;

    public KeywordSourceFactory(Provider<storage.Modifier> provider) {
        this.provider = provider;
    }

    public static KeywordSourceFactory create(Provider<storage.Modifier> provider) {
        return new KeywordSourceFactory(provider);
    }

    /**
     * Hands the storage.Modifier value to provideKeywordModifier on the shared AppModule.INSTANCE.
     */
    public static KeywordPreferences provideKeywordSource(storage.Modifier modifier) {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideKeywordModifier(modifier));
    }

    @Override
    public KeywordPreferences get() {
        return provideKeywordSource(provider.get());
    }
}
