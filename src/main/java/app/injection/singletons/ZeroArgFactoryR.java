/*
 * One shared factory, returned by create(), whose get() builds a fresh ProductQ each call, because
 * ProductQ takes no arguments.
 */
package app.injection.singletons;

import dagger.internal.Factory;

public final class ZeroArgFactoryR implements Factory<ProductQ> {
    @Override
    public ProductQ get() {
        return newInstance();
    }

    public static ZeroArgFactoryR create() {
        return SingletonHolder.getInstance();
    }

    public static ProductQ newInstance() {
        return new ProductQ();
    }

    /**
     * Holds the shared factory, which is created when create() first loads this class.
     */
    private static final class SingletonHolder {
        private static final ZeroArgFactoryR instance = new ZeroArgFactoryR();

        static ZeroArgFactoryR getInstance() {
            return instance;
        }
    }
}
