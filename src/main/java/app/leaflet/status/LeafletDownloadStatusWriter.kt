/*
 * Write side of the two leaflet-download flags persisted by LeafletDownloadStatusStore.
 */
package app.leaflet.status

interface LeafletDownloadStatusWriter {
    fun markLeafletFromBrandDownloaded()

    fun markLeafletFromLeafletDownloaded()
}
