/*
 * Dagger factory creating a ShareDialogMarker from ShareDialogPreferences. get() resolves the
 * preferences and passes them, with the held ShareDialogModule, to provideShareDialogMarker, which
 * delegates to the module and throws NullPointerException if the module returns null. Nothing is
 * cached, so every get() repeats the lookup and the module call.
 */
package app.di2;

import dagger.internal.Preconditions;
import sharedialog.ShareDialogMarker;
import sharedialog.ShareDialogPreferences;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ShareDialogMarkerFactory implements Factory<ShareDialogMarker> {
    private final ShareDialogModule module;
    private final Provider<ShareDialogPreferences> provider;

    public ShareDialogMarkerFactory(ShareDialogModule module, Provider<ShareDialogPreferences> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ShareDialogMarkerFactory create(ShareDialogModule module,
            Provider<ShareDialogPreferences> provider) {
        return new ShareDialogMarkerFactory(module, provider);
    }

    /**
     * Usable without a factory instance when the preferences are already at hand.
     */
    public static ShareDialogMarker provideShareDialogMarker(ShareDialogModule instance,
            ShareDialogPreferences preferences) {
        return Preconditions.checkNotNullFromProvides(instance.provideShareDialogMarker(preferences));
    }

    @Override
    public ShareDialogMarker get() {
        return provideShareDialogMarker(module, provider.get());
    }
}
