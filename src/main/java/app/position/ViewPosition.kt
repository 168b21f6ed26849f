package app.position

/** Where a view lies in the window, in pixels. */
data class ViewPosition(val left: Int, val right: Int, val top: Int, val bottom: Int)
