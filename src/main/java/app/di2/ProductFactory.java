/*
 * Supplies a ProductRepository from PermissionModule.provideProductRepository, built from
 * UserPreferences that the Provider resolves on every get().
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import permission.ProductRepository;
import app.preferences2.UserPreferences;

public final class ProductFactory implements Factory<ProductRepository> {
    private final PermissionModule module;
    private final Provider<UserPreferences> provider;

    public ProductFactory(PermissionModule module, Provider<UserPreferences> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ProductFactory create(PermissionModule module, Provider<UserPreferences> provider) {
        return new ProductFactory(module, provider);
    }

    public static ProductRepository provide(PermissionModule module, UserPreferences userPreferences) {
        // This step rejects a null module result with a NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.provideProductRepository(userPreferences));
    }

    @Override
    public ProductRepository get() {
        // No instance is retained, so two calls can produce two repositories if the module
        // constructs new objects.
        return provide(module, provider.get());
    }
}
