/*
 * Write side of the leaflet tutorial record, taking the show's timestamp.
 */
package pelneno

interface PelneNoOnLeafletWriter {
    fun markLeafletTutorialShown(timestamp: Long)
}
