/*
 * Supplies a ShareActionsInfoProvider from ShareModule.provideShareActionsInfoProvider, given the
 * ShareActionsSource that the Provider resolves. get() delegates to the static provide, which
 * throws NullPointerException rather than return null.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import share.ShareActionsInfoProvider;
import share.ShareActionsSource;

public final class ThemeFactory implements Factory<ShareActionsInfoProvider> {
    private final ShareModule module;
    private final Provider<ShareActionsSource> provider;

    public ThemeFactory(ShareModule module, Provider<ShareActionsSource> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ThemeFactory create(ShareModule module, Provider<ShareActionsSource> provider) {
        return new ThemeFactory(module, provider);
    }

    public static ShareActionsInfoProvider provide(ShareModule module, ShareActionsSource action$source) {
        return Preconditions.checkNotNullFromProvides(module.provideShareActionsInfoProvider(action$source));
    }

    @Override
    public ShareActionsInfoProvider get() {
        // The source is requested on every call before the module runs, and no result is cached in
        // this class.
        return provide(module, provider.get());
    }
}
