package tracing

/** Makes a new main screen fully drawn trace for each screen start. */
class FullyDrawnTraceCreator {

    fun create(): FullyDrawnTrace = FullyDrawnTrace()
}
