package events

/** A dialog the main screen is asked to show. */
sealed class DialogState {
    /** A server-configured standard dialog, named by [dialogData]. */
    data class Standard(val dialogData: String) : DialogState()
}
