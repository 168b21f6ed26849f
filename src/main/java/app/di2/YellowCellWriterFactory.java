package app.di2;

import binding.BindingChecks;
import app.favourites.FavouritesStore;
import app.favourites.YellowCellWriter;

/**
 * Not a BindingFactory: callers pass the FavouritesStore in directly.
 */
public final class YellowCellWriterFactory {
    public static YellowCellWriter create(FavouriteBrandsPreferencesModule instance, FavouritesStore favouritesStore) {
        return BindingChecks.checkProvided(instance.bindYellowCellWriter(favouritesStore));
    }
}
