/*
 * Supplies RemovedAllBrandsState by passing a FavouritesStore into
 * FavouriteBrandsPreferencesModule.bindRemovedAllBrandsState. The same module and FavouritesStore
 * input also back the removed-all-brands writer and removed-prompt factories, so all of these are
 * built over FavouritesStore. Each get() resolves the store and calls the module again.
 */
package app.di2;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import app.favourites.FavouritesStore;
import app.favourites.RemovedAllBrandsState;
import javax.inject.Provider;

public final class RemovedAllBrandsStateFactory implements Factory<RemovedAllBrandsState> {
    private final FavouriteBrandsPreferencesModule module;
    private final Provider<FavouritesStore> favouritesStoreProvider;

    public RemovedAllBrandsStateFactory(FavouriteBrandsPreferencesModule module, Provider<FavouritesStore> favouritesStoreProvider) {
        this.module = module;
        this.favouritesStoreProvider = favouritesStoreProvider;
    }

    public static RemovedAllBrandsStateFactory create(FavouriteBrandsPreferencesModule module, Provider<FavouritesStore> favouritesStoreProvider) {
        return new RemovedAllBrandsStateFactory(module, favouritesStoreProvider);
    }

    /**
     * Static, so the component can call it without a factory. The module result is handed out only
     * after Preconditions.checkNotNullFromProvides.
     */
    public static RemovedAllBrandsState provideRemovedAllBrandsState(FavouriteBrandsPreferencesModule instance, FavouritesStore favouritesStore) {

        // Throws a NullPointerException if the module returns null.
        return Preconditions.checkNotNullFromProvides(instance.bindRemovedAllBrandsState(favouritesStore));

    }

    @Override
    public RemovedAllBrandsState get() {
        // The store is requested from its provider on every call.
        return provideRemovedAllBrandsState(module, favouritesStoreProvider.get());
    }
}
