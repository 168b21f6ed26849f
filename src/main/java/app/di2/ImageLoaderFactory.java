package app.di2;

import android.content.Context;
import imageloading.ImageLoader;
import Lt.d_2;

public abstract class ImageLoaderFactory implements d_2<ImageLoader> {
    /**
     * Static only. ImageModule builds the loader from the given Context.
     */
    public static ImageLoader provideImageLoader(ImageModule instance, Context context) {
        return Lt.f_2.f(instance.provideImageLoader(context));
    }
}
