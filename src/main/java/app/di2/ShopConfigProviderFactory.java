/*
 * Supplies ShopConfigProvider by passing ShopConfigPreferences to
 * ShopConfigModule.bindShopConfigProvider. Each get() resolves the preferences from the provider,
 * calls the module and null-checks the result. Nothing is cached.
 */
package app.di2;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import shopconfig.ShopConfigPreferences;
import shopconfig.ShopConfigProvider;

public final class ShopConfigProviderFactory implements Factory<ShopConfigProvider> {
    private final ShopConfigModule module;
    /**
     * Typed as ShopConfigPreferences, the type the module's bind method takes.
     */
    private final Provider<ShopConfigPreferences> shopConfigLoaderProvider;

    public ShopConfigProviderFactory(ShopConfigModule module, Provider<ShopConfigPreferences> shopConfigLoaderProvider) {
        this.module = module;
        this.shopConfigLoaderProvider = shopConfigLoaderProvider;
    }

    public static ShopConfigProviderFactory create(ShopConfigModule module, Provider<ShopConfigPreferences> shopConfigLoaderProvider) {
        return new ShopConfigProviderFactory(module, shopConfigLoaderProvider);
    }

    /**
     * Static. The result always passes through Preconditions.checkNotNullFromProvides.
     */
    public static ShopConfigProvider provideShopConfigProvider(ShopConfigModule instance, ShopConfigPreferences shopConfigLoader) {
        // Throws a NullPointerException if the module returns null.
        return Preconditions.checkNotNullFromProvides(instance.bindShopConfigProvider(shopConfigLoader));
    }

    @Override
    public ShopConfigProvider get() {
        // The preferences are resolved again on every call.
        return provideShopConfigProvider(module, shopConfigLoaderProvider.get());
    }
}
