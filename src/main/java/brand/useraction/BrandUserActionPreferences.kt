/*
 * Stores brand-related user actions as key-value preferences through PreferenceHelper: favourites
 * tutorial showings, brand screen entries, leaflet entries with their reset time, and a per-brand
 * leaflet tutorial timestamp. Global values use fixed keys. Per-brand values use a fixed prefix
 * followed by the brand id, so brand 42's leaflet counter is stored under
 * "numberOfLeafletsEntersPerBrand42". Reads default to 0 or false when a key was never written.
 * Counters are updated by reading the current value and writing it back plus one.
 */
package brand.useraction

import app.preferences2.PreferenceHelper
import storage.Modifier

class BrandUserActionPreferences(modifier: Modifier) :
    PreferenceHelper(modifier),
    BrandTutorialPreferencesReader,
    BrandTutorialPreferencesWriter,
    BrandScreenPreferencesReader,
    BrandScreenPreferencesWriter,
    LeafletTutorialTimestampReader,
    LeafletTutorialTimestampWriter {
    /**
     * False until markBrandFavouritesTutorialShown writes true; nothing here sets it back to
     * false.
     */
    override fun isBrandFavouritesTutorialShown() = getBoolean2(
        BRAND_FAVOURITES_TUTORIAL_WAS_SHOWN,
        false
    )

    override fun getBrandFavouritesTutorialShownCount() =
        getInt2(NUMBER_OF_BRAND_FAVOURITES_TUTORIAL_SHOWN, 0)

    override fun getBrandFavouritesTutorialShownCountForBrand(brandId: Long) =
        getInt2(favouritesTutorialShownKey(brandId), 0)

    override fun getBrandFavouritesTutorialTimestamp() =
        getLong2(TIMESTAMP_OF_LAST_BRAND_FAVOURITES_TUTORIAL_SHOW, 0)

    /**
     * Updates three keys per call: the shown flag, the global count and this brand's count. A
     * brand seen twice before with a global count of 5 ends at 3 and 6. The last-shown timestamp
     * is not written here; it must be set separately through setBrandFavouritesTutorialTimestamp.
     */
    override fun markBrandFavouritesTutorialShown(brandId: Long) {
        putBoolean(BRAND_FAVOURITES_TUTORIAL_WAS_SHOWN, true)
        putInt(
            NUMBER_OF_BRAND_FAVOURITES_TUTORIAL_SHOWN,
            getBrandFavouritesTutorialShownCount() + 1
        )

        putInt(
            favouritesTutorialShownKey(brandId),
            getBrandFavouritesTutorialShownCountForBrand(brandId) + 1
        )
    }

    /**
     * Overwrites the single global last-shown time; it is not stored per brand.
     */
    override fun setBrandFavouritesTutorialTimestamp(time: Long) =
        putLong(TIMESTAMP_OF_LAST_BRAND_FAVOURITES_TUTORIAL_SHOW, time)

    override fun getLastResetLeafletEntersTimestamp(brandId: Long) =
        getLong2(resetLeafletEntersTimestampKey(brandId), 0)

    override fun getBrandScreenEntersForBrand(brandId: Long) =
        getInt2(screenEntersKey(brandId), 0)

    override fun getBrandScreenEnters() =
        getInt2(NUMBER_OF_BRAND_SCREEN_ENTERS, 0)

    /**
     * Zeroes only this brand's leaflet counter; the reset timestamp and the screen entry counts
     * stay unchanged.
     */
    override fun resetLeafletEntersForBrand(brandId: Long) {
        putInt(leafletEntersKey(brandId), 0)
    }

    /**
     * The counter is zeroed first, then the reset time is stored, so
     * getLastResetLeafletEntersTimestamp reports when the counter last restarted at 0.
     */
    override fun resetLeafletEntersForBrandAt(brandId: Long, timestamp: Long) {
        resetLeafletEntersForBrand(brandId)
        putLong(resetLeafletEntersTimestampKey(brandId), timestamp)
    }

    /**
     * A brand that was never counted reads as 0, so its first increment stores 1.
     */
    override fun incrementLeafletEntersForBrand(brandId: Long) =
        putInt(
            leafletEntersKey(brandId),
            getLeafletEntersForBrand(brandId) + 1
        )

    override fun getLeafletEntersForBrand(brandId: Long) =
        getInt2(leafletEntersKey(brandId), 0)

    /**
     * Raises the total across all brands and this brand's own count, each by one.
     */
    override fun onBrandScreenEntered(brandId: Long) {
        putInt(NUMBER_OF_BRAND_SCREEN_ENTERS, getBrandScreenEnters() + 1)

        putInt(
            screenEntersKey(brandId),
            getBrandScreenEntersForBrand(brandId) + 1
        )
    }

    /**
     * The timestamp behind LeafletTutorialTimestampReader and Writer; it is kept per brand and
     * reads as 0 until set.
     */
    override fun setLeafletTutorialTimestampForBrand(brandId: Long, timestamp: Long) =
        putLong(leafletUserClickKey(brandId), timestamp)

    override fun getLeafletTutorialTimestampForBrand(brandId: Long) =
        getLong2(leafletUserClickKey(brandId), 0)

    /**
     * The brand id is appended in decimal after the prefix, giving one key per brand.
     */
    private fun favouritesTutorialShownKey(brandId: Long) =
        NUMBER_OF_BRAND_FAVOURITES_TUTORIAL_SHOWN_PER_BRAND + brandId

    private fun screenEntersKey(brandId: Long) =
        NUMBER_OF_BRAND_SCREEN_ENTERS_PER_BRAND + brandId

    private fun leafletEntersKey(brandId: Long) =
        NUMBER_OF_LEAFLETS_ENTERS_PER_BRAND + brandId

    private fun leafletUserClickKey(brandId: Long) =
        TIMESTAMP_OF_LAST_FAVOURITES_TUTORIAL_ON_LEAFLET_SHOW_PER_BRAND + brandId

    private fun resetLeafletEntersTimestampKey(brandId: Long) =
        TIMESTAMP_OF_LAST_RESET_LEAFLETS_ENTERS_PER_BRAND + brandId

    /**
     * These strings are the stored key names; renaming one makes previously saved values
     * unreachable.
     */
    companion object {
        private const val BRAND_FAVOURITES_TUTORIAL_WAS_SHOWN = "brandFavouritesTutorialWasShown"
        private const val NUMBER_OF_BRAND_FAVOURITES_TUTORIAL_SHOWN =
            "numberOfBrandFavouritesTutorialShown"
        private const val TIMESTAMP_OF_LAST_BRAND_FAVOURITES_TUTORIAL_SHOW =
            "timestampOfLastBrandFavouritesTutorialShow"
        private const val NUMBER_OF_BRAND_SCREEN_ENTERS = "numberOfBrandScreenEnters"
        private const val NUMBER_OF_BRAND_FAVOURITES_TUTORIAL_SHOWN_PER_BRAND =
            "numberOfBrandFavouritesTutorialShownPerBrand"
        private const val NUMBER_OF_BRAND_SCREEN_ENTERS_PER_BRAND =
            "numberOfBrandScreenEntersPerBrand"
        private const val NUMBER_OF_LEAFLETS_ENTERS_PER_BRAND = "numberOfLeafletsEntersPerBrand"
        private const val TIMESTAMP_OF_LAST_FAVOURITES_TUTORIAL_ON_LEAFLET_SHOW_PER_BRAND =
            "timestampOfLastFavouritesTutorialOnLeafletShowPerBrand"
        private const val TIMESTAMP_OF_LAST_RESET_LEAFLETS_ENTERS_PER_BRAND =
            "timestampOfLastResetLeafletsEntersPerBrand"
    }
}
