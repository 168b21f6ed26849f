/*
 * Supplies a DortaBexState from AppModule.INSTANCE.provideFeedModifier, passing a Modifier the
 * Provider resolves on each get().
 */
package app.di2;

import storage.Modifier;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import dortabex.state.DortaBexState;

public final class ProfileFactory implements Factory<DortaBexState> {
    private final Provider<Modifier> provider;

    public ProfileFactory(Provider<Modifier> provider) {
        this.provider = provider;
    }

    public static ProfileFactory create(Provider<Modifier> provider) {
        return new ProfileFactory(provider);
    }

    public static DortaBexState provide(Modifier cookieJarModifier) {
        // The shared AppModule.INSTANCE is used directly, so the Modifier is the only input that
        // varies between calls.
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideFeedModifier(cookieJarModifier));
    }

    @Override
    public DortaBexState get() {
        return provide(provider.get());
    }
}
