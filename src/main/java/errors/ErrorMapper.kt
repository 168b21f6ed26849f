package errors

import java.io.IOException

/** The kind of failure a screen shows: no connection, or a fault on the server's side. */
enum class ErrorMapper {
    NETWORK,
    SERVER;

    companion object errorMapper {

        /** Connection and I/O failures are network errors; everything else is the server's. */
        fun map(error: Throwable): ErrorMapper = if (error is IOException) NETWORK else SERVER

        /** An HTTP error status means the server was reached and answered with a fault. */
        @Suppress("UNUSED_PARAMETER")
        fun mapHttp(error: Throwable): ErrorMapper = SERVER
    }
}
