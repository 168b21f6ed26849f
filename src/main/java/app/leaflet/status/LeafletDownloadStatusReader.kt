/*
 * Read side of the two leaflet-download flags persisted by LeafletDownloadStatusStore.
 */
package app.leaflet.status

interface LeafletDownloadStatusReader {
    fun isLeafletFromBrandDownloaded(): Boolean

    fun isLeafletFromLeafletDownloaded(): Boolean
}
