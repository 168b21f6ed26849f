/*
 * Keeps tutorial and brand-cell counters in preferences through PreferenceHelper. One class serves
 * both the reader and the writer interfaces, so each write goes to the key its matching read uses.
 * Per-brand values use a prefix with the brand id appended, while global values use fixed keys.
 * Missing values fall back to defaults: 0 for the counts and the timestamp, and null for the
 * session.
 */
package dorviza

import app.preferences2.PreferenceHelper
import storage.Modifier

class DorviZaPreferences(modifier: Modifier) :
    PreferenceHelper(modifier),
    BrandCellShownReader,
    BrandCellShownWriter,
    TutorialStateReader,
    TutorialStateWriter {
    /**
     * True once recordTutorialShown has run at least once, since that is the only method here that
     * raises the global count.
     */
    override fun hasShownTutorial(): Boolean = getNumberOfTutorialShown() > 0

    override fun getTimestampOfLastTutorialShow(): Long = getLong2(
        TIMESTAMP_OF_LAST_SEARCH_FAVOURITES_TUTORIAL_SHOW_KEY,
        NEVER_SHOWN_TIMESTAMP
    )

    override fun getNumberOfTutorialShown(): Int = getInt2(
        NUMBER_OF_SEARCH_FAVOURITES_TUTORIAL_SHOWN_KEY,
        NOT_SHOWN_TUTORIAL_COUNT
    )

    override fun setTimestampOfLastTutorialShow(timestamp: Long) {
        putLong(TIMESTAMP_OF_LAST_SEARCH_FAVOURITES_TUTORIAL_SHOW_KEY, timestamp)
    }

    override fun getNumberOfTutorialShownForBrand(brandId: Long): Int = getInt2(
        tutorialShownPerBrandKey(brandId),
        NOT_SHOWN_TUTORIAL_COUNT
    )

    // A stored value of -1 means no session has been saved yet
    override fun getSessionOfLastTutorialShown(): Int? = getInt2(
        SESSION_OF_LAST_SEARCH_FAVOURITES_TUTORIAL_SHOWN,
        EMPTY_INT_PREFERENCE
    ).takeIf { it != EMPTY_INT_PREFERENCE }

    /**
     * A brand never counted reads 0, so its first increment stores 1.
     */
    override fun getBrandCellShownCount(brandId: Long): Int = getInt2(brandCellShownKey(brandId), 0)

    /**
     * Storing -1 would read back as null, because that value doubles as the "not saved" marker.
     */
    override fun setSessionOfLastTutorialShown(session: Int) {
        putInt(SESSION_OF_LAST_SEARCH_FAVOURITES_TUTORIAL_SHOWN, session)
    }

    override fun incrementBrandCellShownCount(brandId: Long) {
        val key = brandCellShownKey(brandId)
        // Builds on the value returned by getBrandCellShownCount; for example, a stored 2 becomes
        // 3.
        putInt(key, getBrandCellShownCount(brandId) + 1)
    }

    /**
     * Raises the global count and the brand's own count by one each. For example, global 3 with
     * brand 42 at 0 becomes 4 and 1. The timestamp and session are left to their own setters.
     */
    override fun recordTutorialShown(brandId: Long) {
        putInt(
            NUMBER_OF_SEARCH_FAVOURITES_TUTORIAL_SHOWN_KEY,
            getNumberOfTutorialShown() + 1
        )
        putInt(
            tutorialShownPerBrandKey(brandId),
            getNumberOfTutorialShownForBrand(brandId) + 1
        )
    }

    /**
     * The key is the prefix followed by the decimal id, e.g. brand 42 gives
     * numberOfDorviZaShownPerBrand42.
     */
    private fun tutorialShownPerBrandKey(brandId: Long): String {
        return NUMBER_OF_SEARCH_FAVOURITES_TUTORIAL_SHOWN_PER_BRAND_PREFIX + brandId
    }

    /**
     * Same scheme as the tutorial key: brand 42 gives numberOfBrandCellShownPerBrand42. The
     * different prefix keeps the two counters apart.
     */
    private fun brandCellShownKey(brandId: Long): String {
        return NUMBER_OF_BRAND_CELL_SHOWN_PREFIX + brandId
    }

    companion object {
        private const val NUMBER_OF_SEARCH_FAVOURITES_TUTORIAL_SHOWN_KEY = "numberOfDorviZaShown"
        private const val NUMBER_OF_SEARCH_FAVOURITES_TUTORIAL_SHOWN_PER_BRAND_PREFIX = "numberOfDorviZaShownPerBrand"
        private const val TIMESTAMP_OF_LAST_SEARCH_FAVOURITES_TUTORIAL_SHOW_KEY = "timestampOfLastDorviZaShow"
        private const val SESSION_OF_LAST_SEARCH_FAVOURITES_TUTORIAL_SHOWN = "sessionOfLastDorviZaShown"
        private const val NUMBER_OF_BRAND_CELL_SHOWN_PREFIX = "numberOfBrandCellShownPerBrand"

        private const val NOT_SHOWN_TUTORIAL_COUNT = 0
        /**
         * Returned before setTimestampOfLastTutorialShow has ever been called.
         */
        private const val NEVER_SHOWN_TIMESTAMP = 0L
        private const val EMPTY_INT_PREFERENCE = -1
    }
}
