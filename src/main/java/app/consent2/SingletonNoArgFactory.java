package app.consent2;

import dagger.internal.Factory;

/**
 * The factory holds no state, so one shared factory is enough. Each get() still returns a new
 * converter.
 */
public final class SingletonNoArgFactory implements Factory<ShopLeafletIdsConverter> {
    @Override
    public ShopLeafletIdsConverter get() {
        return newInstance();
    }

    public static SingletonNoArgFactory create() {
        return SingletonHolder.getInstance();
    }

    public static ShopLeafletIdsConverter newInstance() {
        return new ShopLeafletIdsConverter();
    }

    /**
     * The holder class is initialised on the first create(), and the JVM makes that lazy
     * initialisation thread-safe.
     */
    private static final class SingletonHolder {
        private static final SingletonNoArgFactory instance = new SingletonNoArgFactory();

        static SingletonNoArgFactory getInstance() {
            return instance;
        }
    }
}
