/*
 * Dagger module that builds the favourites screen's view model factory, making a new
 * ChangeFavouritesUpdater over the injected brand interaction repository on each provision.
 */
package favorites

import app.consent2.DataFetcher
import brandinteraction.BrandInteractionRepository
import dagger.Module
import dagger.Provides
import favourites.ChangeFavouritesUpdater

@Module
class FavoritesModule {

    @Provides
    fun provideFavoritesViewModelFactory(
        dataFetcher: DataFetcher,
        brandInteractionRepository: BrandInteractionRepository,
    ): FavoritesViewModelFactory =
        FavoritesViewModelFactory(dataFetcher, ChangeFavouritesUpdater(brandInteractionRepository))
}
