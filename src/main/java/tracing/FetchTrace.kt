package tracing

import app.perf.TraceWrapper

/** The outcome a fetch trace is stopped with. */
enum class FetchTraceStatus { SUCCESS, EMPTY_SUCCESS, TIMEOUT, ERROR }

/** Makes a new trace for each fetch, all under the one trace name it was given. */
class FetchTraceCreator(private val traceName: String) {
    fun create() = FetchTrace(traceName)
}

/**
 * Times one fetch. stop records the fetch with its outcome; cancel drops a fetch that was cancelled, as a
 * trace that is never stopped is never recorded.
 */
class FetchTrace(traceName: String) : TraceWrapper(traceName) {
    fun stop(status: FetchTraceStatus) {
        getTrace().putAttribute(STATUS_ATTRIBUTE, status.name)
        stop()
    }

    fun cancel() = Unit

    private companion object {
        const val STATUS_ATTRIBUTE = "status"
    }
}
