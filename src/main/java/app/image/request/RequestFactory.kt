/*
 * Contract for building a download request from a URL paired with its media type.
 */
package app.image.request

import app.download.request.DownloadRequest
import app.image.model.MediaType

interface RequestFactory {
    fun createRequest(urlMeta: Pair<String, MediaType>): DownloadRequest
}
