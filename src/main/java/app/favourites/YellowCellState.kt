/*
 * Read access to the yellow cell's recorded session and timestamp, both nullable.
 */
package app.favourites

interface YellowCellState {
    val yellowCellNotShownSession: Int?
    val yellowCellNotShownAt: Long?
}
