package errors

/** The kind of failure a screen shows for an error: no connection, or a fault on the server's side. */
class CommonErrorTypeProvider {
    fun getErrorType(error: Throwable): ErrorMapper = ErrorMapper.map(error)
}
