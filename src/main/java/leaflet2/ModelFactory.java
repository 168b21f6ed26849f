/*
 * Returns a new NoOpLeafletListener from every get call; the factory itself is one shared instance
 * obtained via getInstance.
 */
package leaflet2;

import dagger.internal.Factory;

public final class ModelFactory implements Factory<NoOpLeafletListener> {
    @Override
    public NoOpLeafletListener get() {
        return provideInstance();
    }

    public static ModelFactory getInstance() {
        return Holder.getInstance();
    }

    public static NoOpLeafletListener provideInstance() {
        return new NoOpLeafletListener();
    }

    private static final class Holder {
        /**
         * Holder defers creating this instance until getInstance first runs.
         */
        private static final ModelFactory INSTANCE = new ModelFactory();

        static ModelFactory getInstance() {
            return INSTANCE;
        }
    }
}
