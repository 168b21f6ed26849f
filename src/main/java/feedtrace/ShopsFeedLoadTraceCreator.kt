package feedtrace

import app.perf.TraceWrapper

/** Makes a new trace for each load of the main feed's shops. */
class ShopsFeedLoadTraceCreator {
    fun create() = ShopsFeedTrace()
}

/** Times one shops feed load, marked with whether it was a forced refresh and whether it succeeded. */
class ShopsFeedTrace : TraceWrapper("shops_feed_load") {
    fun setFromCache(isManualRefresh: Boolean) {
        getTrace().putAttribute("manual_refresh", isManualRefresh.toString())
    }

    fun setSuccess(isSuccess: Boolean) {
        getTrace().putAttribute("success", isSuccess.toString())
    }
}
