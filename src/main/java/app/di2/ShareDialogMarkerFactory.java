package app.di2;

import sharedialog.ShareDialogMarker;
import sharedialog.ShareDialogPreferences;
import Lt.d_2;
import su.a_2;

public final class ShareDialogMarkerFactory implements d_2<ShareDialogMarker> {
    private final ShareDialogModule module;
    private final a_2<ShareDialogPreferences> provider;

    public ShareDialogMarkerFactory(ShareDialogModule module, a_2<ShareDialogPreferences> provider) {
        this.module = module;
        // The module is fixed at construction. Only the preferences come from provider, and they
        // are read again on every get().
        this.provider = provider;
    }

    public static ShareDialogMarkerFactory create(ShareDialogModule module,
            a_2<ShareDialogPreferences> provider) {
        return new ShareDialogMarkerFactory(module, provider);
    }

    /**
     * A static entry point that takes the module and preferences directly.
     */
    public static ShareDialogMarker provideShareDialogMarker(ShareDialogModule instance,
            ShareDialogPreferences preferences) {
        return Lt.f_2.f(instance.provideShareDialogMarker(preferences));
    }

    @Override
    public ShareDialogMarker get() {
        return provideShareDialogMarker(module, provider.get());
    }
}
