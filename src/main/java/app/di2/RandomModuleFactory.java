/*
 * Static helper returning a new java.util.Random from RandomProvider.createRandom, checked for
 * null.
 */
package app.di2;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import java.util.Random;

public abstract class RandomModuleFactory implements Factory<Random> {
    public static Random provideRandom() {
        return Preconditions.checkNotNullFromProvides(RandomProvider.createRandom());
    }
}
