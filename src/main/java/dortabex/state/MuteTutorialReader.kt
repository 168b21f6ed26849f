/*
 * Reads the DortaBex mute tutorial show count and last show timestamp.
 */
package dortabex.state

interface MuteTutorialReader {

    fun getNumberOfDortaBexMuteTutorialShows(): Int

    fun getTimestampOfLastDortaBexMuteTutorialShown(): Long
}
