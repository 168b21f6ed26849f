/*
 * Hands out a new DeepLinkSourceMapper on each get through one shared factory object kept in a
 * lazily loaded holder class.
 */
package leaflet2;

import dagger.internal.Factory;

public final class ListenerFactory implements Factory<DeepLinkSourceMapper> {
    @Override
    public DeepLinkSourceMapper get() {
        return provideInstance();
    }

    public static ListenerFactory getInstance() {
        return Holder.getInstance();
    }

    public static DeepLinkSourceMapper provideInstance() {
        return new DeepLinkSourceMapper();
    }

    private static final class Holder {
        /**
         * Created when Holder is first initialized, on the first getInstance call; JVM class
         * initialization runs this once.
         */
        private static final ListenerFactory INSTANCE = new ListenerFactory();

        static ListenerFactory getInstance() {
            return INSTANCE;
        }
    }
}
