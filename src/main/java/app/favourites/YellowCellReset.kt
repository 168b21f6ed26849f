/*
 * Clears the yellow cell's recorded session and timestamp, one call each.
 */
package app.favourites

interface YellowCellReset {
    fun clearYellowCellNotShownSession()

    fun clearYellowCellNotShownAt()
}
