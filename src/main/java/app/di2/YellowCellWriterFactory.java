package app.di2;

import dagger.internal.Preconditions;
import app.favourites.FavouritesStore;
import app.favourites.YellowCellWriter;

/**
 * Not a Factory: callers pass the FavouritesStore in directly.
 */
public final class YellowCellWriterFactory {
    public static YellowCellWriter create(FavouriteBrandsPreferencesModule instance, FavouritesStore favouritesStore) {
        return Preconditions.checkNotNullFromProvides(instance.bindYellowCellWriter(favouritesStore));
    }
}
