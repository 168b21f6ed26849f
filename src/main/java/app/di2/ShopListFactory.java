/*
 * Supplies a ShopListRepository by passing ShopListPreferences to
 * ShopModule.provideShopListRepository. get() resolves the preferences from the Provider and
 * delegates to the static provide, which enforces a non-null result.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import shoplist.ShopListPreferences;
import shoplist.ShopListRepository;

public final class ShopListFactory implements Factory<ShopListRepository> {
    private final ShopModule module;
    private final Provider<ShopListPreferences> provider;

    public ShopListFactory(ShopModule module, Provider<ShopListPreferences> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ShopListFactory create(ShopModule module, Provider<ShopListPreferences> provider) {
        return new ShopListFactory(module, provider);
    }

    public static ShopListRepository provide(ShopModule module, ShopListPreferences shopListPreferences) {
        return Preconditions.checkNotNullFromProvides(module.provideShopListRepository(shopListPreferences));
    }

    @Override
    public ShopListRepository get() {
        // The preferences are looked up again and the module is called again on every call.
        // Sharing one repository depends on scoping outside this class.
        return provide(module, provider.get());
    }
}
