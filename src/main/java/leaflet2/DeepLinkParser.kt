/*
 * Turns an intent's data URI into a leaflet deep link with a zero-based page index.
 */
package leaflet2

import deeplink.data.DeepLinkDataResolver
import android.content.Intent
import android.net.Uri

class DeepLinkParser(private val deepLinkResolver: DeepLinkDataResolver) {

    /**
     * Returns null when no leaflet id resolves, even if a page number does.
     */
    private fun resolveUri(uri: Uri): LeafletDeepLink? {
        val leafletId = deepLinkResolver.resolveLeafletId(uri)
        val pageNumber = deepLinkResolver.resolvePageNumber(uri)

        if (leafletId != null) {
            // Converts to zero-based: page 3 becomes index 2, and a missing page becomes 0.
            return LeafletDeepLink(leafletId, uri, pageNumber?.let { it.toInt() - 1 } ?: 0)
        }

        return null
    }

    /**
     * Returns null if the intent has no data URI.
     */
    fun parse(intent: Intent): LeafletDeepLink? = intent.data?.let { resolveUri(it) }
}
