/*
 * One shared factory, returned by create(), whose get() builds a fresh ShopToLeafletIdsConverter
 * on every call, because the converter needs no dependencies.
 */
package app.consent2;

import dagger.internal.Factory;

public final class SingletonNoArgFactory implements Factory<ShopToLeafletIdsConverter> {
    @Override
    public ShopToLeafletIdsConverter get() {
        return newInstance();
    }

    public static SingletonNoArgFactory create() {
        return SingletonHolder.getInstance();
    }

    public static ShopToLeafletIdsConverter newInstance() {
        return new ShopToLeafletIdsConverter();
    }

    /**
     * The shared factory is created when create() first loads this class, and JVM class
     * initialisation keeps it to one instance across threads.
     */
    private static final class SingletonHolder {
        private static final SingletonNoArgFactory instance = new SingletonNoArgFactory();

        static SingletonNoArgFactory getInstance() {
            return instance;
        }
    }
}
