package app.cache.disk

import java.io.IOException
import okio.Buffer
import okio.Sink
import okio.Timeout

/**
 * Wraps a [Sink] so that I/O exceptions during write/flush/close do not propagate
 * to the caller. Once a failure occurs the sink stops forwarding writes (silently
 * consuming data from the [Buffer]) and its [onError] callback is invoked.
 */
internal class FaultTolerantSink(
    private val delegate: Sink,
    private val onError: (IOException) -> Unit,
) : Sink {
    /**
     * Set by any failed write, flush or close, and never cleared. Afterwards writes are dropped,
     * but flush and close still reach the delegate.
     */
    private var failed = false

    override fun write(source: Buffer, byteCount: Long) {
        if (failed) {
            // Consume the bytes anyway, as a Sink must, so the caller's buffer drains as if they
            // were written.
            source.skip(byteCount)
            return
        }
        try {
            delegate.write(source, byteCount)
        } catch (e: IOException) {
            failed = true
            onError(e)
        }
    }

    override fun flush() {
        try {
            delegate.flush()
        } catch (e: IOException) {
            failed = true
            onError(e)
        }
    }

    override fun close() {
        try {
            delegate.close()
        } catch (e: IOException) {
            failed = true
            onError(e)
        }
    }

    override fun timeout(): Timeout = delegate.timeout()
}
