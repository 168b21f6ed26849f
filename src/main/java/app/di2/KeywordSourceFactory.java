package app.di2;

import dagger.internal.Preconditions;
import keywords.KeywordSource;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class KeywordSourceFactory implements Factory<KeywordSource> {
    private final Provider<Vw.f_2> provider;

    public KeywordSourceFactory(Provider<Vw.f_2> provider) {
        this.provider = provider;
    }

    public static KeywordSourceFactory create(Provider<Vw.f_2> provider) {
        return new KeywordSourceFactory(provider);
    }

    /**
     * Hands the Vw.f_2 value to provideKeywordModifier on the shared AppModule.INSTANCE.
     */
    public static KeywordSource provideKeywordSource(Vw.f_2 modifier) {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideKeywordModifier(modifier));
    }

    @Override
    public KeywordSource get() {
        // The dependency is resolved again on each get().
        return provideKeywordSource(provider.get());
    }
}
