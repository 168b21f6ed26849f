package app.main2

import app.favourites.YellowCellReset
import app.favourites.YellowCellState
import app.favourites.YellowCellWriter
import sessions.NumberOfSessionsProvider

/**
 * Keeps when the yellow add-to-favourites cell was first not shown (session and time), which the
 * FAVOURITE_YELLOW_CELL_HIDE conditions read; showing the cell again clears both.
 */
class FavouriteYellowCellInfoSaver(
    private val yellowCellState: YellowCellState,
    private val yellowCellWriter: YellowCellWriter,
    private val yellowCellReset: YellowCellReset,
    private val numberOfSessionsProvider: NumberOfSessionsProvider,
) {

    fun show() {
        yellowCellReset.clearYellowCellNotShownSession()
        yellowCellReset.clearYellowCellNotShownAt()
    }

    fun hide() {
        if (yellowCellState.yellowCellNotShownSession == null) {
            yellowCellWriter.setYellowCellNotShownSession(numberOfSessionsProvider.getNumberOfSessions())
        }
        if (yellowCellState.yellowCellNotShownAt == null) {
            yellowCellWriter.setYellowCellNotShownAt(System.currentTimeMillis())
        }
    }
}
