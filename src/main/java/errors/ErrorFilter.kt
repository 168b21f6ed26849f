package errors

import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

/**
 * Tells the errors that are expected in normal use (a cancelled coroutine, no or a lost network
 * connection) from those worth a crash report.
 */
object ErrorFilter {

    fun isIgnored(error: Throwable): Boolean = generateSequence(error) { it.cause }.any { it.isExpected() }

    private fun Throwable.isExpected() =
        this is CancellationException || this is UnknownHostException ||
            this is ConnectException || this is InterruptedIOException
}
