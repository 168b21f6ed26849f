/*
 * Write side of the brand tutorial record, taking the show's timestamp.
 */
package pelneno

interface PelneNoOnBrandWriter {
    fun markBrandTutorialShown(timestamp: Long)
}
