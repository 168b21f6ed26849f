/*
 * Keeps the leaflet tutorial's show count and last-show timestamp in preferences, under keys
 * separate from the brand tutorial's. Marking a show raises the count by one and replaces the
 * timestamp with the one passed in.
 */
package pelneno

import app.preferences2.PreferenceHelper
import storage.Modifier

class PelneNoOnLeafletStorage(modifier: Modifier) : PreferenceHelper(modifier), PelneNoOnLeafletReader, PelneNoOnLeafletWriter {

    override val numberOfLeafletTutorialShown: Int
        get() = getInt(NUMBER_OF_TIMES_TUTORIAL_SHOWN_KEY, 0)

    /**
     * Returns 0 until the first show is marked.
     */
    override fun getTimestampOfLastLeafletTutorialShow(): Long = getLong(TIMESTAMP_OF_LAST_TUTORIAL_SHOW_KEY, 0L)

    override fun markLeafletTutorialShown(timestamp: Long) {
        putInt(NUMBER_OF_TIMES_TUTORIAL_SHOWN_KEY, numberOfLeafletTutorialShown + 1)
        putLong(TIMESTAMP_OF_LAST_TUTORIAL_SHOW_KEY, timestamp)
    }

    companion object {
        private const val NUMBER_OF_TIMES_TUTORIAL_SHOWN_KEY = "numberOfPelneNoOnLeafletShown"
        private const val TIMESTAMP_OF_LAST_TUTORIAL_SHOW_KEY = "timestampOfLastPelneNoOnLeafletShow"
    }
}
