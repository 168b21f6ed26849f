package ads

/**
 * Asks for the screen's ad: start() shows it once until cancel() or stop() lets the next start()
 * ask again. No ad service is in the build, so there is no countdown to wait for.
 */
class ShowAdCaller(private val showAd: () -> Unit) {
    private var started = false

    fun start() {
        if (!started) {
            started = true
            showAd()
        }
    }

    fun cancel() {
        started = false
    }

    fun stop() {
        started = false
    }
}
