/*
 * Supplies a PelneNoOnBrandStorage from AppModule.INSTANCE.provideIndexModifier, using a Modifier
 * resolved from the Provider on each get().
 */
package app.di2;

import storage.Modifier;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import pelneno.PelneNoOnBrandStorage;

public final class LocaleFactory implements Factory<PelneNoOnBrandStorage> {
    private final Provider<Modifier> provider;

    public LocaleFactory(Provider<Modifier> provider) {
        this.provider = provider;
    }

    public static LocaleFactory create(Provider<Modifier> provider) {
        return new LocaleFactory(provider);
    }

    public static PelneNoOnBrandStorage provide(Modifier cookieJarModifier) {
        // Only the Modifier varies between calls; the module is the shared AppModule.INSTANCE, so
        // this class holds just the Provider.
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideIndexModifier(cookieJarModifier));
    }

    @Override
    public PelneNoOnBrandStorage get() {
        return provide(provider.get());
    }
}
