/*
 * Keeps in preferences how often the brand tutorial was shown and when it was last shown. The
 * count starts at 0, and each markBrandTutorialShown call raises it by one and overwrites the
 * stored timestamp with the one given.
 */
package pelneno

import app.preferences2.PreferenceHelper
import storage.Modifier

class PelneNoOnBrandStorage(modifier: Modifier) : PreferenceHelper(modifier), PelneNoOnBrandReader, PelneNoOnBrandWriter {

    override val numberOfBrandTutorialShown: Int
        get() = getInt(NUMBER_OF_TIMES_TUTORIAL_SHOWN_KEY, 0)

    /**
     * True once any show has been recorded, since an unset counter reads as 0.
     */
    override fun hasShownBrandTutorial() = numberOfBrandTutorialShown > 0

    /**
     * Returns 0 until a show has been marked.
     */
    override fun getTimestampOfLastBrandTutorialShow(): Long = getLong(TIMESTAMP_OF_LAST_TUTORIAL_SHOW_KEY, 0L)

    override fun markBrandTutorialShown(timestamp: Long) {
        putInt(NUMBER_OF_TIMES_TUTORIAL_SHOWN_KEY, numberOfBrandTutorialShown + 1)
        putLong(TIMESTAMP_OF_LAST_TUTORIAL_SHOW_KEY, timestamp)
    }

    companion object {
        private const val NUMBER_OF_TIMES_TUTORIAL_SHOWN_KEY = "numberOfPelneNoOnBrandShown"
        private const val TIMESTAMP_OF_LAST_TUTORIAL_SHOW_KEY = "timestampOfLastPelneNoOnBrandShow"
    }
}
