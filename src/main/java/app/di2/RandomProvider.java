/*
 * Static helper that creates a new default-seeded java.util.Random on each call.
 */
package app.di2;

import java.util.Random;

public interface RandomProvider {

    static Random createRandom() {
        return new Random();
    }
}
