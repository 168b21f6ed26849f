/*
 * Keeps favourites UI markers in a key-value store: per-brand change flags and prompt counts, the
 * last interaction time, and session numbers and timestamps for the yellow cell, the
 * removed-all-brands event and the shops bottom sheet. One class implements every narrow state,
 * writer and reset interface, so callers can be given only the slice they need while all share one
 * store. Reads go through PreferenceHelper getters with a default, and clears call remove on the
 * store so the next read falls back to that default.
 */
package app.favourites

import app.preferences2.PreferenceHelper
import storage.Modifier

class FavouritesStore(
    private val store: Modifier
) : PreferenceHelper(store),
    RemovedAllBrandsState,
    RemovedAllBrandsWriter,
    YellowCellState,
    YellowCellWriter,
    YellowCellReset,
    FavouriteInteractionState,
    BrandInfoWriter,
    ShopsBottomSheetState,
    ShopsBottomSheetWriter,
    RemovedPromptState,
    RemovedPromptWriter {

    /**
     * Defaults to false when the brand has never been marked or its flag was cleared.
     */
    override fun isBrandInfoChanged(brandId: Long): Boolean = getBoolean2(
        buildBrandInfoKey(brandId),
        false
    )

    override fun markBrandInfoChanged(brandId: Long) {
        putBoolean(
            buildBrandInfoKey(brandId),
            true
        )
    }

    override fun clearBrandInfoChanged(brandId: Long) {
        store.remove(buildBrandInfoKey(brandId))
    }

    /**
     * Per-brand keys are the prefix plus the decimal id, so brand 42 gives
     * infoAboutFavouriteChangedBySwitchOnBrand42.
     */
    private fun buildBrandInfoKey(brandId: Long): String = KEY_INFO_ABOUT_FAVOURITE_CHANGED_BY_SWITCH_ON_BRAND + brandId

    /**
     * Absent keys read as the -1 default, which is passed through withNullIfMinusOne to form the
     * nullable result. Every nullable getter here follows this pattern.
     */
    override val lastInteractionAt: Long?
        get() = getLong(
            KEY_TIMESTAMP_WHEN_TAPPED_ON_HEART,
            -1
        ).withNullIfMinusOne()

    override fun setLastInteractionAt(timestamp: Long) = putLong(
        KEY_TIMESTAMP_WHEN_TAPPED_ON_HEART,
        timestamp
    )

    override val removedAllBrandsSession: Int?
        get() = getInt(
            KEY_SESSION_WHEN_HEART_TAPPED_AND_UNCHECKED_ALL_BRANDS,
            -1
        ).withNullIfMinusOne()

    override fun setRemovedAllBrandsSession(session: Int) {
        putInt(KEY_SESSION_WHEN_HEART_TAPPED_AND_UNCHECKED_ALL_BRANDS, session)
    }

    override fun getRemovedPromptCount(brandId: Long): Int = getInt(
        buildRemovedPromptKey(brandId),
        0
    )

    /**
     * This reads and then writes: a missing count reads as 0 and is stored as 1, and a count of 2
     * becomes 3.
     */
    override fun incrementRemovedPromptCount(brandId: Long) {
        putInt(
            buildRemovedPromptKey(brandId),
            getRemovedPromptCount(brandId) + 1
        )
    }

    override fun clearRemovedPromptCount(brandId: Long) {
        store.remove(buildRemovedPromptKey(brandId))
    }

    private fun buildRemovedPromptKey(brandId: Long): String =
        KEY_NUMBER_OF_REMOVED_FROM_FAVOURITES_PROMPT_SHOWN_PER_BRAND + brandId

    override val yellowCellNotShownSession: Int?
        get() = getInt(
            KEY_SESSION_WHEN_YELLOW_CELL_NOT_SHOWN_FIRST_TIME,
            -1
        ).withNullIfMinusOne()

    override fun setYellowCellNotShownSession(session: Int) = putInt(
        KEY_SESSION_WHEN_YELLOW_CELL_NOT_SHOWN_FIRST_TIME,
        session
    )

    /**
     * Clearing the session and the timestamp are separate calls, so both must be made to reset the
     * yellow cell fully.
     */
    override fun clearYellowCellNotShownSession() {
        store.remove(KEY_SESSION_WHEN_YELLOW_CELL_NOT_SHOWN_FIRST_TIME)
    }

    override val yellowCellNotShownAt: Long?
        get() = getLong(
            KEY_TIMESTAMP_WHEN_YELLOW_CELL_NOT_SHOWN_FIRST_TIME,
            -1
        ).withNullIfMinusOne()

    override fun setYellowCellNotShownAt(timestamp: Long) = putLong(
        KEY_TIMESTAMP_WHEN_YELLOW_CELL_NOT_SHOWN_FIRST_TIME,
        timestamp
    )

    override fun clearYellowCellNotShownAt() = store.remove(KEY_TIMESTAMP_WHEN_YELLOW_CELL_NOT_SHOWN_FIRST_TIME)

    override val bottomSheetShownAt: Long?
        get() = getLong(
            KEY_TIMESTAMP_WHEN_SHOPS_BOTTOM_SHEET_WAS_SHOWN_LAST,
            -1
        ).withNullIfMinusOne()

    /**
     * Derived from the stored timestamp rather than a separate flag, so setting the timestamp is
     * what marks the sheet as shown.
     */
    override fun hasShownBottomSheet(): Boolean = bottomSheetShownAt != null

    override fun setBottomSheetShownAt(timestamp: Long) {
        putLong(
            KEY_TIMESTAMP_WHEN_SHOPS_BOTTOM_SHEET_WAS_SHOWN_LAST,
            timestamp
        )
    }

    /**
     * These key strings are what gets persisted, so renaming one orphans values already saved
     * under the old name.
     */
    companion object {

        private const val KEY_TIMESTAMP_WHEN_TAPPED_ON_HEART = "timestampWhenLastInteractedWithFavourites"
        private const val KEY_SESSION_WHEN_HEART_TAPPED_AND_UNCHECKED_ALL_BRANDS = "sessionWhenRemovedAllFavouriteBrands"
        private const val KEY_INFO_ABOUT_FAVOURITE_CHANGED_BY_SWITCH_ON_BRAND = "infoAboutFavouriteChangedBySwitchOnBrand"
        private const val KEY_NUMBER_OF_REMOVED_FROM_FAVOURITES_PROMPT_SHOWN_PER_BRAND =
            "numberOfRemovedFromFavouritesPromptShownPerBrand"
        private const val KEY_SESSION_WHEN_YELLOW_CELL_NOT_SHOWN_FIRST_TIME =
            "sessionWhenFavouriteYellowCellNotShownFirstTime"
        private const val KEY_TIMESTAMP_WHEN_YELLOW_CELL_NOT_SHOWN_FIRST_TIME =
            "timestampWhenFavouriteYellowCellNotShownFirstTime"
        private const val KEY_TIMESTAMP_WHEN_SHOPS_BOTTOM_SHEET_WAS_SHOWN_LAST =
            "timestampWhenFavouriteShopsBottomSheetWasLastShown"
    }
}
