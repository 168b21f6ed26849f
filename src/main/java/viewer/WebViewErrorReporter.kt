package viewer

/** The leaflet screen's web-view error reporter (LeafletModule builds it; LeafletScreenFactory hands it to the presenter); no caller reads a member yet. */
class WebViewErrorReporter(
    private val nonFatalLogger: app.logging.NonFatalLogger,
    private val webViewSupportChecker: webview.WebViewSupportChecker,
) : leafletdata.CacheProvider
