/*
 * Dagger factory for share.ImageLoader. get() takes a ShareActionsSource from the provider and
 * passes it, with the held ShareModule, to provide, which asks the module and rejects null. A
 * second static method, provideImageLoader, builds the different imageloading.ImageLoader type
 * from an ImageModule and a Context; get() does not call it.
 */
package app.di2;

import dagger.internal.Preconditions;
import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;
import share.ImageLoader;
import share.ShareActionsSource;

public final class ImageLoaderFactory implements Factory<ImageLoader> {
    private final ShareModule module;
    private final Provider<ShareActionsSource> provider;

    public ImageLoaderFactory(ShareModule module, Provider<ShareActionsSource> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ImageLoaderFactory create(ShareModule module, Provider<ShareActionsSource> provider) {
        return new ImageLoaderFactory(module, provider);
    }

    public static imageloading.ImageLoader provideImageLoader(ImageModule instance, Context context) {
        return Preconditions.checkNotNullFromProvides(instance.provideImageLoader(context));
    }

    public static ImageLoader provide(ShareModule module, ShareActionsSource action$source) {
        return Preconditions.checkNotNullFromProvides(module.provideImageLoader(action$source));
    }

    @Override
    public ImageLoader get() {
        return provide(module, provider.get());
    }
}
