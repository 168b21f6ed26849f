/*
 * Write side that records one tutorial display at a given timestamp.
 */
package app.melveza

interface TutorialShownRecorder {

    fun recordTutorialShown(timestamp: Long)
}
