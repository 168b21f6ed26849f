/*
 * Turns a URL and media type into a download request: images and GIFs are fetched as in-app
 * bitmaps, files as raw bytes.
 */
package app.image.request

import app.download.DownloadOptions
import app.download.DownloadRequests
import app.download.request.DownloadRequest
import app.image.model.MediaType

class DefaultRequestFactory : RequestFactory {
    override fun createRequest(urlMeta: Pair<String, MediaType>): DownloadRequest {
        val options = DownloadOptions(urlMeta.first)
        // The when has no else branch, so every MediaType value needs its own mapping here.
        val type = when (urlMeta.second) {
            MediaType.IMAGE, MediaType.GIF -> DownloadRequests.Type.DOWNLOAD_INAPP_BITMAP
            MediaType.FILES -> DownloadRequests.Type.DOWNLOAD_BYTES
        }
        return DownloadRequests.create(type, options)
    }
}
