/*
 * One shared factory, returned by create(), whose get() builds a fresh ProductI each call, because
 * ProductI takes no arguments.
 */
package app.injection.singletons;

import dagger.internal.Factory;

public final class ZeroArgFactoryJ implements Factory<ProductI> {
    @Override
    public ProductI get() {
        return newInstance();
    }

    public static ZeroArgFactoryJ create() {
        return SingletonHolder.getInstance();
    }

    public static ProductI newInstance() {
        return new ProductI();
    }

    /**
     * Holds the shared factory, which is created when create() first loads this class.
     */
    private static final class SingletonHolder {
        private static final ZeroArgFactoryJ instance = new ZeroArgFactoryJ();

        static ZeroArgFactoryJ getInstance() {
            return instance;
        }
    }
}
