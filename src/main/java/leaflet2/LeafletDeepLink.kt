/*
 * Holds a resolved deep link: leaflet id, source URI and zero-based page index.
 */
package leaflet2

import android.net.Uri

class LeafletDeepLink(val leafletId: Long, val uri: Uri, val pageNumber: Int)
