package app.di2;

import Lt.d_2;
import java.util.Random;

public abstract class RandomModuleFactory implements d_2<Random> {
    /**
     * Each call creates a separate Random through RandomProvider.
     */
    public static Random provideRandom() {
        return Lt.f_2.f(RandomProvider.createRandom());
    }
}
