package app.di2;

import android.content.Context;
import images.ImageSettings;
import Lt.d_2;
import su.a_2;

public final class ImageSettingsFactory implements d_2<ImageSettings> {
    private final ImageModule module;
    private final a_2<Context> contextProvider;

    public ImageSettingsFactory(ImageModule module, a_2<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static ImageSettingsFactory create(ImageModule module, a_2<Context> contextProvider) {
        return new ImageSettingsFactory(module, contextProvider);
    }

    /**
     * The module builds the settings from the Context handed in.
     */
    public static ImageSettings provideImageSettings(ImageModule instance,
            Context context) {
        return Lt.f_2.f(instance.provideImageSettings(context));
    }

    @Override
    public ImageSettings get() {
        // A Context is taken from contextProvider on every get(), so this factory holds no Context
        // itself.
        return provideImageSettings(module, contextProvider.get());
    }
}
