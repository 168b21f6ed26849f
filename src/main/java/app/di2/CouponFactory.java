/*
 * Supplies a SearchTutorialState from AppModule.INSTANCE.provideHomeModifier, fed with a Modifier
 * that the only Provider resolves on each get().
 */
package app.di2;

import storage.Modifier;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import dortabex.state.SearchTutorialState;

public final class CouponFactory implements Factory<SearchTutorialState> {
    private final Provider<Modifier> provider;

    public CouponFactory(Provider<Modifier> provider) {
        this.provider = provider;
    }

    public static CouponFactory create(Provider<Modifier> provider) {
        return new CouponFactory(provider);
    }

    public static SearchTutorialState provide(Modifier cookieJarModifier) {
        // The module is reached through the shared AppModule.INSTANCE rather than a field, so no
        // module object is passed in or held.
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideHomeModifier(cookieJarModifier));
    }

    @Override
    public SearchTutorialState get() {
        return provide(provider.get());
    }
}
