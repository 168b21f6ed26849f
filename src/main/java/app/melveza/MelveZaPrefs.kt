/*
 * Keeps tutorial and dialog display history in preferences through PreferenceHelper. It implements
 * both the read and write interfaces, so one instance can serve as a recorder and as a state
 * query. Counts are stored as ints that start at 0, and the last tutorial time as a long that
 * starts at 0.
 */
package app.melveza

import app.preferences2.PreferenceHelper
import storage.Modifier

class MelveZaPrefs(modifier: Modifier) :

    PreferenceHelper(modifier),
    FastPageTutorialState,
    TutorialShownRecorder,
    FastPageDialogCounter,
    FastPageDialogRecorder {

    /** TUTORIAL STATE  **/

    override fun recordTutorialShown(timestamp: Long) {
        // Increments by read-then-write: a stored count of 2 becomes 3. Two calls that run at the
        // same time could both read 2. The timestamp is written after the count.
        putInt(
            KEY_NUMBER_OF_FAST_PAGE_SELECTION_TUTORIAL_SHOWN,
            getNumberOfTutorialShown() + 1,
        )
        putLong(
            KEY_TIMESTAMP_OF_LAST_FAST_PAGE_SELECTION_TUTORIAL_SHOW,
            timestamp,
        )
    }

    /**
     * Depends only on the timestamp, not the count, so recording a timestamp of 0 or less still
     * reads as not shown.
     */
    override fun isTutorialShown(): Boolean = getTimestampOfLastTutorialShow() > 0

    override fun getTimestampOfLastTutorialShow(): Long =
        getLong2(KEY_TIMESTAMP_OF_LAST_FAST_PAGE_SELECTION_TUTORIAL_SHOW, FAST_PAGE_SELECTION_TUTORIAL_NOT_SHOWN)

    override fun getNumberOfTutorialShown(): Int =
        getInt2(KEY_NUMBER_OF_FAST_PAGE_SELECTION_TUTORIAL_SHOWN, 0)

    /** DIALOG STATE  **/

    override fun recordDialogShown() {
        // Same read-then-write increment as the tutorial count; with nothing stored it starts from
        // the default 0, so the first call writes 1.
        putInt(
            KEY_NUMBER_OF_FAST_PAGE_SELECTION_DIALOG_SHOWN,
            getDialogShownCount() + 1,
        )
    }

    override fun getDialogShownCount(): Int =
        getInt2(KEY_NUMBER_OF_FAST_PAGE_SELECTION_DIALOG_SHOWN, 0)

    companion object {
        private const val KEY_TIMESTAMP_OF_LAST_FAST_PAGE_SELECTION_TUTORIAL_SHOW =
            "timestampOfLastMelveZaTutorialShow"
        private const val KEY_NUMBER_OF_FAST_PAGE_SELECTION_TUTORIAL_SHOWN =
            "numberOfMelveZaTutorialShown"

        private const val KEY_NUMBER_OF_FAST_PAGE_SELECTION_DIALOG_SHOWN =
            "numberOfMelveZaDialogShown"

        // Stored timestamp when the tutorial has never been shown
        private const val FAST_PAGE_SELECTION_TUTORIAL_NOT_SHOWN: Long = 0
    }
}
