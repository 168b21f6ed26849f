package bannertrace

import app.perf.TraceWrapper

/** Makes a new trace for each load of the main feed's super banners. */
class DorneTecLoadTraceCreator {
    fun create() = DorneTecTrace()
}

/** Times one super banner load, marked with whether it succeeded. */
class DorneTecTrace : TraceWrapper("dorne_tec_load") {
    fun setSuccess(isSuccess: Boolean) {
        getTrace().putAttribute("success", isSuccess.toString())
    }
}
