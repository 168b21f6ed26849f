/*
 * One shared factory, returned by create(), whose get() builds a fresh ProductG each call, because
 * ProductG takes no arguments.
 */
package app.injection.singletons;

import dagger.internal.Factory;

public final class ZeroArgFactoryH implements Factory<ProductG> {
    @Override
    public ProductG get() {
        return newInstance();
    }

    public static ZeroArgFactoryH create() {
        return SingletonHolder.getInstance();
    }

    public static ProductG newInstance() {
        return new ProductG();
    }

    /**
     * Holds the shared factory, which is created when create() first loads this class.
     */
    private static final class SingletonHolder {
        private static final ZeroArgFactoryH instance = new ZeroArgFactoryH();

        static ZeroArgFactoryH getInstance() {
            return instance;
        }
    }
}
