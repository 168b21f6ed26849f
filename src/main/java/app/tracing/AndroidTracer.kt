/*
 * Forwards trace sections to android.os.Trace only when isTracing is true; here isTracing always
 * returns false, so both calls do nothing.
 */
package app.tracing

import android.os.Trace

class AndroidTracer : Tracing.Tracer {

    override fun beginSection(name: String) {
        if (isTracing()) Trace.beginSection(name)
    }

    override fun endSection() {
        if (isTracing()) Trace.endSection()
    }

    override fun isTracing(): Boolean = false
}
