/*
 * Supplies a ReceiptRepository by passing ShopListPreferences to
 * ShopModule.provideReceiptRepository. get() resolves the preferences from the Provider and routes
 * them through the static provide, which throws NullPointerException on a null result.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import shoplist.ReceiptRepository;
import shoplist.ShopListPreferences;

public final class ReceiptFactory implements Factory<ReceiptRepository> {
    private final ShopModule module;
    private final Provider<ShopListPreferences> provider;

    public ReceiptFactory(ShopModule module, Provider<ShopListPreferences> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ReceiptFactory create(ShopModule module, Provider<ShopListPreferences> provider) {
        return new ReceiptFactory(module, provider);
    }

    public static ReceiptRepository provide(ShopModule module, ShopListPreferences shopListPreferences) {
        return Preconditions.checkNotNullFromProvides(module.provideReceiptRepository(shopListPreferences));
    }

    @Override
    public ReceiptRepository get() {
        // The preferences are requested on every call, and nothing is cached here.
        return provide(module, provider.get());
    }
}
