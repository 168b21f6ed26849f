/*
 * Reads tutorial show state: counts overall and per brand, and the last show time and session.
 */
package dorviza

interface TutorialStateReader {
    fun hasShownTutorial(): Boolean
    fun getTimestampOfLastTutorialShow(): Long
    fun getNumberOfTutorialShown(): Int
    fun getNumberOfTutorialShownForBrand(brandId: Long): Int
    fun getSessionOfLastTutorialShown(): Int?
}
