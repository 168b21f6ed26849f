/*
 * Dagger factory that derives ImageSettings from a Context through ImageModule. get() resolves the
 * Context on each call and forwards it to provideImageSettings, which calls the module and throws
 * NullPointerException if the result is null.
 */
package app.di2;

import dagger.internal.Preconditions;
import android.content.Context;
import images.ImageSettings;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ImageSettingsFactory implements Factory<ImageSettings> {
    private final ImageModule module;
    private final Provider<Context> contextProvider;

    public ImageSettingsFactory(ImageModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static ImageSettingsFactory create(ImageModule module, Provider<Context> contextProvider) {
        return new ImageSettingsFactory(module, contextProvider);
    }

    public static ImageSettings provideImageSettings(ImageModule instance,
            Context context) {
        return Preconditions.checkNotNullFromProvides(instance.provideImageSettings(context));
    }

    @Override
    public ImageSettings get() {
        // No result is kept, so every get() makes a fresh call to the module.
        return provideImageSettings(module, contextProvider.get());
    }
}
