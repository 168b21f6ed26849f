/*
 * Supplies a ShareDialogState by giving ShareModule.provideShareDialogState the
 * ShareDialogPreferences resolved from the Provider. get() forwards to the static provide, which
 * throws NullPointerException rather than return null.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import sharedialog.ShareDialogPreferences;
import sharedialog.ShareDialogState;

public final class FilterFactory implements Factory<ShareDialogState> {
    private final ShareModule module;
    private final Provider<ShareDialogPreferences> provider;

    public FilterFactory(ShareModule module, Provider<ShareDialogPreferences> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static FilterFactory create(ShareModule module, Provider<ShareDialogPreferences> provider) {
        return new FilterFactory(module, provider);
    }

    public static ShareDialogState provide(ShareModule module, ShareDialogPreferences shareDialogPreferences) {
        return Preconditions.checkNotNullFromProvides(module.provideShareDialogState(shareDialogPreferences));
    }

    @Override
    public ShareDialogState get() {
        // The preferences are resolved on every call and are not kept, so each call runs the
        // module method once.
        return provide(module, provider.get());
    }
}
