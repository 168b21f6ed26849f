package adrefresh

/**
 * Keeps the gallery's banner fresh: loads it on start, reloads it on request, and reloads it on resume
 * when an ad was seen while the screen was paused.
 */
class AdRefresher(private val refreshBanner: () -> Unit, private val clearBanner: () -> Unit) {
    private var started = false
    private var paused = false
    private var adSeen = false

    fun start() {
        started = true
        refreshBanner()
    }

    fun pause() {
        paused = true
    }

    fun resume() {
        if (started && paused && adSeen) refresh()
        paused = false
        adSeen = false
    }

    fun notifyAd() {
        adSeen = true
    }

    fun refresh() {
        if (!started) return
        clearBanner()
        refreshBanner()
    }
}
