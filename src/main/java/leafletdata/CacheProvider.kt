package leafletdata

/** The role LeafletScreenFactory gives the web-view error reporter (viewer.WebViewErrorReporter, which CacheProviderFactory provides). */
interface CacheProvider
