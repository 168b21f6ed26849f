/*
 * Dagger factory whose get() builds a new ShopItemsBuilder on every call. Only the factory itself
 * is a singleton, created lazily by the nested holder when create() first runs.
 */
package app.injection.singletons2;

import dagger.internal.Factory;

public final class SingletonProviderFactory implements Factory<ShopItemsBuilder> {
    public static SingletonProviderFactory create() {
        return InstanceHolder.getInstance();
    }

    public static ShopItemsBuilder newInstance() {
        return new ShopItemsBuilder();
    }

    @Override
    public ShopItemsBuilder get() {
        return newInstance();
    }

    private static final class InstanceHolder {
        private static final SingletonProviderFactory INSTANCE = new SingletonProviderFactory();

        static SingletonProviderFactory getInstance() {
            return INSTANCE;
        }
    }
}
