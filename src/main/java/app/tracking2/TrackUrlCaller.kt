package app.tracking2

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/*
 * Calls the given tracking URLs in the background.
 */
class TrackUrlCaller(private val externalUrlCaller: ExternalUrlCaller) {

    fun callTrackUrls(urls: List<String>) {
        // The launch is not tied to any lifecycle, so the calls outlive the caller. Any exception
        // from callAll is swallowed.
        GlobalScope.launch {
            try {
                externalUrlCaller.callAll(urls)
            } catch (exception: Exception) {
                // The external caller already logs failed requests.
            }
        }
    }
}
