/*
 * Presents FavouritesStore under eleven narrow interfaces covering the shops bottom sheet,
 * favourite interaction, brand info, the yellow cell and two removal prompts, so each consumer
 * depends only on the state it reads or writes. Every provider returns its argument upcast, so
 * FavouritesStore must implement every returned type.
 */
package app.di2

import app.favourites.BrandInfoWriter
import app.favourites.FavouriteInteractionState
import app.favourites.FavouritesStore
import app.favourites.RemovedAllBrandsState
import app.favourites.RemovedAllBrandsWriter
import app.favourites.RemovedPromptState
import app.favourites.RemovedPromptWriter
import app.favourites.ShopsBottomSheetState
import app.favourites.ShopsBottomSheetWriter
import app.favourites.YellowCellReset
import app.favourites.YellowCellState
import app.favourites.YellowCellWriter
import dagger.Module
import dagger.Provides

@Module
class FavouriteBrandsPreferencesModule {
    /**
     * Shops bottom sheet: a state view and a writer.
     */
    @Provides
    fun bindShopsBottomSheetState(favouriteBrandsPreferences: FavouritesStore): ShopsBottomSheetState =
            favouriteBrandsPreferences

    @Provides
    fun bindShopsBottomSheetWriter(favouriteBrandsPreferences: FavouritesStore): ShopsBottomSheetWriter =
            favouriteBrandsPreferences

    /**
     * Interaction state has only a read-side interface here, and brand info has only a writer.
     */
    @Provides
    fun bindFavouriteInteractionState(favouriteBrandsPreferences: FavouritesStore): FavouriteInteractionState =
            favouriteBrandsPreferences

    @Provides
    fun bindBrandInfoWriter(favouriteBrandsPreferences: FavouritesStore): BrandInfoWriter =
            favouriteBrandsPreferences

    /**
     * The yellow cell has three views (state, reset and writer), all resolving to the same store.
     */
    @Provides
    fun bindYellowCellState(favouriteBrandsPreferences: FavouritesStore): YellowCellState =
            favouriteBrandsPreferences

    @Provides
    fun bindYellowCellReset(favouriteBrandsPreferences: FavouritesStore): YellowCellReset =
            favouriteBrandsPreferences

    @Provides
    fun bindYellowCellWriter(favouriteBrandsPreferences: FavouritesStore): YellowCellWriter =
            favouriteBrandsPreferences

    /**
     * Removed-all-brands state and writer.
     */
    @Provides
    fun bindRemovedAllBrandsState(favouriteBrandsPreferences: FavouritesStore): RemovedAllBrandsState =
            favouriteBrandsPreferences

    @Provides
    fun bindRemovedAllBrandsWriter(favouriteBrandsPreferences: FavouritesStore): RemovedAllBrandsWriter =
            favouriteBrandsPreferences

    /**
     * Removed-prompt state and writer, the last pair taken from FavouritesStore.
     */
    @Provides
    fun bindRemovedPromptState(favouriteBrandsPreferences: FavouritesStore): RemovedPromptState =
            favouriteBrandsPreferences

    @Provides
    fun bindRemovedPromptWriter(favouriteBrandsPreferences: FavouritesStore): RemovedPromptWriter =
            favouriteBrandsPreferences
}
