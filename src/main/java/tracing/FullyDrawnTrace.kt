package tracing

import app.perf.TraceWrapper

/** Times the main screen from its creation until it is fully drawn, marking whether loading succeeded. */
class FullyDrawnTrace : TraceWrapper("main_screen_fully_drawn") {

    fun setSuccess(isSuccess: Boolean) {
        getTrace().putAttribute("success", isSuccess.toString())
    }
}
