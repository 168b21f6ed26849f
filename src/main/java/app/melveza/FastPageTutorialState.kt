/*
 * Read access to whether the tutorial was shown, when it last was, and how many times.
 */
package app.melveza

interface FastPageTutorialState {

    fun isTutorialShown(): Boolean

    fun getTimestampOfLastTutorialShow(): Long

    fun getNumberOfTutorialShown(): Int
}
