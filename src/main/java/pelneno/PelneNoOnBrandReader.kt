/*
 * Read side of the brand tutorial record: show count and last-show timestamp.
 */
package pelneno

interface PelneNoOnBrandReader {
    val numberOfBrandTutorialShown: Int

    fun hasShownBrandTutorial(): Boolean

    fun getTimestampOfLastBrandTutorialShow(): Long
}
