package app.di2;

import keywords.KeywordSource;
import Lt.d_2;
import su.a_2;

public final class KeywordSourceFactory implements d_2<KeywordSource> {
    private final a_2<Vw.f_2> provider;

    public KeywordSourceFactory(a_2<Vw.f_2> provider) {
        this.provider = provider;
    }

    public static KeywordSourceFactory create(a_2<Vw.f_2> provider) {
        return new KeywordSourceFactory(provider);
    }

    /**
     * Hands the Vw.f_2 value to provideKeywordModifier on the shared AppModule.INSTANCE.
     */
    public static KeywordSource provideKeywordSource(Vw.f_2 modifier) {
        return Lt.f_2.f(AppModule.INSTANCE.provideKeywordModifier(modifier));
    }

    @Override
    public KeywordSource get() {
        // The dependency is resolved again on each get().
        return provideKeywordSource(provider.get());
    }
}
