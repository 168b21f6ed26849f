/*
 * A shared factory from getInstance whose get builds a new NoOpLeafletEventListener each time.
 */
package leaflet2;

import dagger.internal.Factory;

public final class PresenterFactory implements Factory<NoOpLeafletEventListener> {
    @Override
    public NoOpLeafletEventListener get() {
        return provideInstance();
    }

    public static PresenterFactory getInstance() {
        return Holder.getInstance();
    }

    public static NoOpLeafletEventListener provideInstance() {
        return new NoOpLeafletEventListener();
    }

    private static final class Holder {
        /**
         * Initialized once, on first access to Holder, under the JVM's class initialization lock.
         */
        private static final PresenterFactory INSTANCE = new PresenterFactory();

        static PresenterFactory getInstance() {
            return INSTANCE;
        }
    }
}
