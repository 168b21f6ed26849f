/*
 * Read side of the leaflet tutorial record: show count and last timestamp.
 */
package pelneno

interface PelneNoOnLeafletReader {
    val numberOfLeafletTutorialShown: Int

    fun getTimestampOfLastLeafletTutorialShow(): Long
}
