/*
 * One shared factory, returned by create(), whose get() builds a fresh ProductE each call, because
 * ProductE takes no arguments.
 */
package app.injection.singletons;

import dagger.internal.Factory;

public final class ZeroArgFactoryF implements Factory<ProductE> {
    @Override
    public ProductE get() {
        return newInstance();
    }

    public static ZeroArgFactoryF create() {
        return SingletonHolder.getInstance();
    }

    public static ProductE newInstance() {
        return new ProductE();
    }

    /**
     * Holds the shared factory, which is created when create() first loads this class.
     */
    private static final class SingletonHolder {
        private static final ZeroArgFactoryF instance = new ZeroArgFactoryF();

        static ZeroArgFactoryF getInstance() {
            return instance;
        }
    }
}
