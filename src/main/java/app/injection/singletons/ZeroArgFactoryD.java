/*
 * One shared factory, returned by create(), whose get() builds a fresh ProductC each call, because
 * ProductC takes no arguments.
 */
package app.injection.singletons;

import dagger.internal.Factory;

public final class ZeroArgFactoryD implements Factory<ProductC> {
    @Override
    public ProductC get() {
        return newInstance();
    }

    public static ZeroArgFactoryD create() {
        return SingletonHolder.getInstance();
    }

    public static ProductC newInstance() {
        return new ProductC();
    }

    /**
     * Holds the shared factory, which is created when create() first loads this class.
     */
    private static final class SingletonHolder {
        private static final ZeroArgFactoryD instance = new ZeroArgFactoryD();

        static ZeroArgFactoryD getInstance() {
            return instance;
        }
    }
}
