/*
 * Supplies RemovedPromptWriter from a FavouritesStore through
 * FavouriteBrandsPreferencesModule.bindRemovedPromptWriter, pairing with RemovedPromptStateFactory
 * on module and input type. Each get() resolves the store, calls the module and null-checks the
 * result, and nothing is kept between calls.
 */
package app.di2;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import app.favourites.FavouritesStore;
import app.favourites.RemovedPromptWriter;
import javax.inject.Provider;

public final class RemovedPromptWriterFactory implements Factory<RemovedPromptWriter> {
    private final FavouriteBrandsPreferencesModule module;
    private final Provider<FavouritesStore> favouritesStoreProvider;

    public RemovedPromptWriterFactory(FavouriteBrandsPreferencesModule module, Provider<FavouritesStore> favouritesStoreProvider) {
        this.module = module;
        this.favouritesStoreProvider = favouritesStoreProvider;
    }

    public static RemovedPromptWriterFactory create(FavouriteBrandsPreferencesModule module, Provider<FavouritesStore> favouritesStoreProvider) {
        return new RemovedPromptWriterFactory(module, favouritesStoreProvider);
    }

    /**
     * Static, so it needs no factory. The result goes through Preconditions.checkNotNullFromProvides.
     */
    public static RemovedPromptWriter provideRemovedPromptWriter(FavouriteBrandsPreferencesModule instance, FavouritesStore favouritesStore) {

        // A null module result makes checkNotNullFromProvides throw a NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.bindRemovedPromptWriter(favouritesStore));

    }

    @Override
    public RemovedPromptWriter get() {
        // The store is fetched again from its provider on each call.
        return provideRemovedPromptWriter(module, favouritesStoreProvider.get());
    }
}
