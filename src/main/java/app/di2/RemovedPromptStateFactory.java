/*
 * Supplies RemovedPromptState by passing a FavouritesStore to
 * FavouriteBrandsPreferencesModule.bindRemovedPromptState. RemovedPromptWriterFactory takes the
 * same module and input type. Every get() resolves the store and calls the module again, and no
 * instance is cached here.
 */
package app.di2;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import app.favourites.FavouritesStore;
import app.favourites.RemovedPromptState;
import javax.inject.Provider;

public final class RemovedPromptStateFactory implements Factory<RemovedPromptState> {
    private final FavouriteBrandsPreferencesModule module;
    /**
     * Stored at construction. Only get() resolves it.
     */
    private final Provider<FavouritesStore> favouritesStoreProvider;

    public RemovedPromptStateFactory(FavouriteBrandsPreferencesModule module, Provider<FavouritesStore> favouritesStoreProvider) {
        this.module = module;
        this.favouritesStoreProvider = favouritesStoreProvider;
    }

    public static RemovedPromptStateFactory create(FavouriteBrandsPreferencesModule module, Provider<FavouritesStore> favouritesStoreProvider) {
        return new RemovedPromptStateFactory(module, favouritesStoreProvider);
    }

    /**
     * Static, so callers need no factory. The result always passes through
     * Preconditions.checkNotNullFromProvides.
     */
    public static RemovedPromptState provideRemovedPromptState(FavouriteBrandsPreferencesModule instance, FavouritesStore favouritesStore) {

        // Throws a NullPointerException if the module returns null.
        return Preconditions.checkNotNullFromProvides(instance.bindRemovedPromptState(favouritesStore));

    }

    @Override
    public RemovedPromptState get() {
        return provideRemovedPromptState(module, favouritesStoreProvider.get());
    }
}
