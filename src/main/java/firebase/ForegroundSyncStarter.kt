package firebase

/**
 * Starts the work that brings the app's data up to date each time the app comes to the foreground.
 */
interface ForegroundSyncStarter {
    fun start()
}
