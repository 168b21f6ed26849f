/*
 * Supplies a ShelfRepository from PermissionModule.provideShelfRepository, built from
 * UserPreferences that the Provider yields on every get().
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import permission.ShelfRepository;
import app.preferences2.UserPreferences;

public final class ShelfFactory implements Factory<ShelfRepository> {
    private final PermissionModule module;
    private final Provider<UserPreferences> provider;

    public ShelfFactory(PermissionModule module, Provider<UserPreferences> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ShelfFactory create(PermissionModule module, Provider<UserPreferences> provider) {
        return new ShelfFactory(module, provider);
    }

    public static ShelfRepository provide(PermissionModule module, UserPreferences userPreferences) {
        // This step turns a null module result into a NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.provideShelfRepository(userPreferences));
    }

    @Override
    public ShelfRepository get() {
        // Each call resolves the preferences and calls the module again, with no instance kept
        // here.
        return provide(module, provider.get());
    }
}
