package searchnavigation

import com.brarato.brarato2.activities.deeplink.source.ActivitySource

/** What the search screen's child screens ask of their host: a new search, or that the link source was used. */
interface SearchNavigator {
    fun onSearchRequested(searchQuery: String, isFromDidYouMean: Boolean, matchedProductId: Long?)

    fun submitQuery(query: String)

    fun onDeepLinkSourceReceived(source: ActivitySource)
}
