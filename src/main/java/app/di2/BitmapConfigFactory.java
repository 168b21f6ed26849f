package app.di2;

import android.graphics.Bitmap;
import images.ImageSettings;
import Lt.d_2;
import su.a_2;

public final class BitmapConfigFactory implements d_2<Bitmap.Config> {
    private final ImageModule module;
    private final a_2<ImageSettings> settingsProvider;

    public BitmapConfigFactory(ImageModule module, a_2<ImageSettings> settingsProvider) {
        this.module = module;
        this.settingsProvider = settingsProvider;
    }

    public static BitmapConfigFactory create(ImageModule module,
            a_2<ImageSettings> settingsProvider) {
        return new BitmapConfigFactory(module, settingsProvider);
    }

    /**
     * Static, so the config can be built without a factory. The module picks it from the given
     * ImageSettings.
     */
    public static Bitmap.Config provideBitmapConfig(ImageModule instance,
            ImageSettings settings) {
        return Lt.f_2.f(instance.provideBitmapConfig(settings));
    }

    @Override
    public Bitmap.Config get() {
        // Settings are fetched from settingsProvider on each get(), not kept here.
        return provideBitmapConfig(module, settingsProvider.get());
    }
}
