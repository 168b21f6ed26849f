/*
 * Supplies RemovedAllBrandsWriter from FavouritesStore through
 * FavouriteBrandsPreferencesModule.bindRemovedAllBrandsWriter. It is the writer counterpart of
 * RemovedAllBrandsStateFactory, with the same module and input type. get() resolves the store and
 * delegates to the static method, which calls the module and null-checks the result. Nothing is
 * held between calls.
 */
package app.di2;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import app.favourites.FavouritesStore;
import app.favourites.RemovedAllBrandsWriter;
import javax.inject.Provider;

public final class RemovedAllBrandsWriterFactory implements Factory<RemovedAllBrandsWriter> {
    private final FavouriteBrandsPreferencesModule module;
    private final Provider<FavouritesStore> favouritesStoreProvider;

    public RemovedAllBrandsWriterFactory(FavouriteBrandsPreferencesModule module, Provider<FavouritesStore> favouritesStoreProvider) {
        this.module = module;
        this.favouritesStoreProvider = favouritesStoreProvider;
    }

    public static RemovedAllBrandsWriterFactory create(FavouriteBrandsPreferencesModule module, Provider<FavouritesStore> favouritesStoreProvider) {
        return new RemovedAllBrandsWriterFactory(module, favouritesStoreProvider);
    }

    /**
     * Static, so it needs no factory object. The result passes through
     * Preconditions.checkNotNullFromProvides.
     */
    public static RemovedAllBrandsWriter provideRemovedAllBrandsWriter(FavouriteBrandsPreferencesModule module, FavouritesStore favouritesStore) {

        // Throws a NullPointerException if bindRemovedAllBrandsWriter returns null.
        return Preconditions.checkNotNullFromProvides(module.bindRemovedAllBrandsWriter(favouritesStore));

    }

    @Override
    public RemovedAllBrandsWriter get() {
        // Passes the stored module with a store freshly resolved from the provider.
        return provideRemovedAllBrandsWriter(module, favouritesStoreProvider.get());
    }
}
