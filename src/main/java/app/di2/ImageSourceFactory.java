/*
 * Static helper that gets an ImageSource from ImageModule with no other input and rejects a null
 * result.
 */
package app.di2;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import imaging.ImageSource;

public abstract class ImageSourceFactory implements Factory<ImageSource> {
    public static ImageSource provideImageSource(ImageModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideImageSource());
    }
}
