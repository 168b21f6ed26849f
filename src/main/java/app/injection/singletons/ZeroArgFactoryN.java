/*
 * One shared factory, returned by create(), whose get() builds a fresh ProductM each call, because
 * ProductM takes no arguments.
 */
package app.injection.singletons;

import dagger.internal.Factory;

public final class ZeroArgFactoryN implements Factory<ProductM> {
    @Override
    public ProductM get() {
        return newInstance();
    }

    public static ZeroArgFactoryN create() {
        return SingletonHolder.getInstance();
    }

    public static ProductM newInstance() {
        return new ProductM();
    }

    /**
     * Holds the shared factory, which is created when create() first loads this class.
     */
    private static final class SingletonHolder {
        private static final ZeroArgFactoryN instance = new ZeroArgFactoryN();

        static ZeroArgFactoryN getInstance() {
            return instance;
        }
    }
}
