/*
 * One shared factory, returned by create(), whose get() builds a fresh ProductA each call, because
 * ProductA takes no arguments.
 */
package app.injection.singletons;

import dagger.internal.Factory;

public final class ZeroArgFactoryB implements Factory<ProductA> {
    @Override
    public ProductA get() {
        return newInstance();
    }

    public static ZeroArgFactoryB create() {
        return SingletonHolder.getInstance();
    }

    public static ProductA newInstance() {
        return new ProductA();
    }

    /**
     * Holds the shared factory, which is created when create() first loads this class.
     */
    private static final class SingletonHolder {
        private static final ZeroArgFactoryB instance = new ZeroArgFactoryB();

        static ZeroArgFactoryB getInstance() {
            return instance;
        }
    }
}
