package app.tracking2

/** Fills the macros of a tracking URL before ExternalUrlCaller calls it. */
interface MacroHandler {
    fun resolveMacros(url: String): String
}
