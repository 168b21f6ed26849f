package app.di2;

import dagger.internal.Preconditions;
import android.content.Context;
import imageloading.ImageLoader;
import dagger.internal.Factory;

public abstract class ImageLoaderFactory implements Factory<ImageLoader> {
    /**
     * Static only. ImageModule builds the loader from the given Context.
     */
    public static ImageLoader provideImageLoader(ImageModule instance, Context context) {
        return Preconditions.checkNotNullFromProvides(instance.provideImageLoader(context));
    }
}
