package app.auth.session

/**
 * Stops a synchronization of the user's data with the server (written from its callers: the login
 * as another user stops them all before the previous user's data is cleared).
 */
interface SynchronizationStopper {
    fun stop()
}
