/*
 * Dagger factory producing the Bitmap.Config that ImageModule derives from ImageSettings. get()
 * obtains the settings from its provider on each call and passes them to provideBitmapConfig,
 * which asks the module and throws if the module returns null.
 */
package app.di2;

import dagger.internal.Preconditions;
import android.graphics.Bitmap;
import images.ImageSettings;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class BitmapConfigFactory implements Factory<Bitmap.Config> {
    private final ImageModule module;
    private final Provider<ImageSettings> settingsProvider;

    public BitmapConfigFactory(ImageModule module, Provider<ImageSettings> settingsProvider) {
        this.module = module;
        this.settingsProvider = settingsProvider;
    }

    public static BitmapConfigFactory create(ImageModule module,
            Provider<ImageSettings> settingsProvider) {
        return new BitmapConfigFactory(module, settingsProvider);
    }

    /**
     * Can be called without a factory instance when a settings value is already at hand.
     */
    public static Bitmap.Config provideBitmapConfig(ImageModule instance,
            ImageSettings settings) {
        return Preconditions.checkNotNullFromProvides(instance.provideBitmapConfig(settings));
    }

    @Override
    public Bitmap.Config get() {
        return provideBitmapConfig(module, settingsProvider.get());
    }
}
