package app.di2;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import provision.InstanceProvider;
import shopconfig.ShopConfigPreferences;
import shopconfig.ShopConfigProvider;

/**
 * Supplies ShopConfigProvider from ShopConfigModule. Every get() calls the module again.
 */
public final class ShopConfigProviderFactory implements Factory<ShopConfigProvider> {
    private final ShopConfigModule module;
    /**
     * Named for a loader, but it supplies ShopConfigPreferences.
     */
    private final InstanceProvider<ShopConfigPreferences> shopConfigLoaderProvider;

    public ShopConfigProviderFactory(ShopConfigModule module, InstanceProvider<ShopConfigPreferences> shopConfigLoaderProvider) {
        this.module = module;
        this.shopConfigLoaderProvider = shopConfigLoaderProvider;
    }

    public static ShopConfigProviderFactory create(ShopConfigModule module, InstanceProvider<ShopConfigPreferences> shopConfigLoaderProvider) {
        return new ShopConfigProviderFactory(module, shopConfigLoaderProvider);
    }

    /**
     * Static. The result always passes through Preconditions.checkNotNullFromProvides.
     */
    public static ShopConfigProvider provideShopConfigProvider(ShopConfigModule instance, ShopConfigPreferences shopConfigLoader) {
        return Preconditions.checkNotNullFromProvides(instance.bindShopConfigProvider(shopConfigLoader));
    }

    @Override
    public ShopConfigProvider get() {
        return provideShopConfigProvider(module, shopConfigLoaderProvider.get());
    }
}
