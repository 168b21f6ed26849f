package app.errors

import java.io.IOException

object CauseReflection {

    /** The throwable itself or the first of its causes that is an IOException, else null. */
    fun ioExceptionCause(throwable: Throwable): IOException? =
        generateSequence(throwable) { it.cause }.filterIsInstance<IOException>().firstOrNull()
}
