package app.tracking2

/**
 * The macro handler the app's tracking calls go through. No macro syntax is named anywhere in the
 * app or its ad models, so a tracking URL is called just as the server handed it.
 */
class PlainMacroHandler : MacroHandler {
    override fun resolveMacros(url: String): String = url
}
