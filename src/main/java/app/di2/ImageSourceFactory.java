package app.di2;

import Lt.d_2;
import imaging.ImageSource;

public abstract class ImageSourceFactory implements d_2<ImageSource> {
    /**
     * Static only. The module needs no other input to build the source.
     */
    public static ImageSource provideImageSource(ImageModule instance) {
        return Lt.f_2.f(instance.provideImageSource());
    }
}
