package errors

import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.UnknownHostException

/** Whether [error] (or one of its causes) is a missing or lost network connection. */
fun isNoInternet(error: Throwable): Boolean = generateSequence(error) { it.cause }.any {
    it is UnknownHostException || it is ConnectException || it is InterruptedIOException
}
