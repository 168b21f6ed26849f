package app.network.status

import app.logging.NonFatalLogger

/** Reports a failed page image fetch; without a network it goes as a no-connection report. */
class PageFetchErrorNonFatalLogger(private val nonFatalLogger: NonFatalLogger) {
    fun log(url: String, exception: Throwable, isNetworkAvailable: Boolean) {
        val info = mapOf("url" to url, "exception" to exception.toString())
        if (isNetworkAvailable) nonFatalLogger.reportPageFetchFail(info) else nonFatalLogger.reportPageFetchNoInternetConnection(info)
    }
}
