/*
 * One shared factory, returned by create(), whose get() builds a fresh ProductK each call, because
 * ProductK takes no arguments.
 */
package app.injection.singletons;

import dagger.internal.Factory;

public final class ZeroArgFactoryL implements Factory<ProductK> {
    @Override
    public ProductK get() {
        return newInstance();
    }

    public static ZeroArgFactoryL create() {
        return SingletonHolder.getInstance();
    }

    public static ProductK newInstance() {
        return new ProductK();
    }

    /**
     * Holds the shared factory, which is created when create() first loads this class.
     */
    private static final class SingletonHolder {
        private static final ZeroArgFactoryL instance = new ZeroArgFactoryL();

        static ZeroArgFactoryL getInstance() {
            return instance;
        }
    }
}
