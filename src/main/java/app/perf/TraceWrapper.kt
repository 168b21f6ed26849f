/*
 * Wraps one named Firebase Performance trace that is created on the first start, stop or getTrace
 * call.
 */
package app.perf

import com.google.firebase.Firebase
import com.google.firebase.perf.metrics.Trace
import com.google.firebase.perf.performance

open class TraceWrapper(
    private val traceName: String
) {

    /**
     * Lazy creation means every later call reuses the same trace instance.
     */
    private val trace: Lazy<Trace> = lazy {
        Firebase.performance.newTrace(traceName)
    }

    protected fun getTrace() = trace.value

    fun start() {
        getTrace().start()
    }

    fun stop() {
        getTrace().stop()
    }
}
