/*
 * One shared factory, returned by create(), whose get() builds a fresh ProductO each call, because
 * ProductO takes no arguments.
 */
package app.injection.singletons;

import dagger.internal.Factory;

public final class ZeroArgFactoryP implements Factory<ProductO> {
    @Override
    public ProductO get() {
        return newInstance();
    }

    public static ZeroArgFactoryP create() {
        return SingletonHolder.getInstance();
    }

    public static ProductO newInstance() {
        return new ProductO();
    }

    /**
     * Holds the shared factory, which is created when create() first loads this class.
     */
    private static final class SingletonHolder {
        private static final ZeroArgFactoryP instance = new ZeroArgFactoryP();

        static ZeroArgFactoryP getInstance() {
            return instance;
        }
    }
}
