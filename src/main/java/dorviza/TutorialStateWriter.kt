/*
 * Records tutorial shows and stores the time and session of the last one.
 */
package dorviza

interface TutorialStateWriter {
    fun setTimestampOfLastTutorialShow(timestamp: Long)
    fun setSessionOfLastTutorialShown(session: Int)
    fun recordTutorialShown(brandId: Long)
}
