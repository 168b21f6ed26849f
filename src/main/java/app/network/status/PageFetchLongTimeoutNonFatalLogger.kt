package app.network.status

import app.logging.NonFatalLogger
import pageimage.LongFeatureProvider

/** Reports a page image fetch that took longer than the flag's long fetch time. */
class PageFetchLongTimeoutNonFatalLogger(
    private val nonFatalLogger: NonFatalLogger,
    private val longFeatureProvider: LongFeatureProvider,
) {
    fun log(url: String, correlationId: String, performanceTimeMs: Long) {
        if (performanceTimeMs <= longFeatureProvider.getFeatureLong()) return
        nonFatalLogger.reportPageFetchLongTimeout(
            mapOf("url" to url, "correlationId" to correlationId, "performanceTimeMs" to performanceTimeMs.toString())
        )
    }
}
