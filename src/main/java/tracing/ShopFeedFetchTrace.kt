package tracing

import app.perf.TraceWrapper

/** How a shop screen's fetch of its shop ended. */
enum class ShopFeedFetchStatus { SUCCESS, NO_INTERNET, FAILURE }

/** Makes a trace for each fetch of a shop screen's shop. */
class ShopFeedFetchTraceCreator {
    fun create() = ShopFeedFetchTrace()
}

/** Times one fetch of a shop screen's shop; setting its status records it. */
class ShopFeedFetchTrace : TraceWrapper("shop_feed_fetch") {
    fun setStatus(status: ShopFeedFetchStatus) {
        getTrace().putAttribute("status", status.name)
        stop()
    }
}
