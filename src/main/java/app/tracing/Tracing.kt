/*
 * Routes static trace calls to one Tracer, an AndroidTracer that is created lazily and cached in
 * installedTracer on first use. Each beginSection should be matched by an endSection.
 */
package app.tracing

object Tracing {

    private var installedTracer: Tracer? = null

    @JvmField
    val NO_OP: TracerContract = NoOpTracer()

    @JvmStatic
    fun beginSection(name: String) {
        getTracer().beginSection(name)
    }

    @JvmStatic
    fun endSection() {
        getTracer().endSection()
    }

    private fun getTracer(): Tracer = installedTracer ?: synchronized(Tracing::class.java) {
        AndroidTracer()
            .also { installedTracer = it }
    }

    @JvmStatic
    fun isTracingEnabled(): Boolean = getTracer().isTracing()

    interface Tracer {

        fun beginSection(name: String)

        fun endSection()

        fun isTracing(): Boolean
    }

    interface TracerContract

    private class NoOpTracer : TracerContract
}
