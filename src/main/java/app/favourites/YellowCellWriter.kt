/*
 * Write access that records the yellow cell's session and timestamp separately.
 */
package app.favourites

interface YellowCellWriter {
    fun setYellowCellNotShownSession(session: Int)

    fun setYellowCellNotShownAt(timestamp: Long)
}
