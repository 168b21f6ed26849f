/*
 * Keeps two boolean flags in preferences through PreferenceHelper and serves both the reader and
 * writer interfaces from one object. Each flag reads false until its mark method writes true, and
 * nothing here sets a flag back to false.
 */
package app.leaflet.status

import app.preferences2.PreferenceHelper
import storage.Modifier

class LeafletDownloadStatusStore(modifier: Modifier) :
    PreferenceHelper(modifier),
    LeafletDownloadStatusReader,
    LeafletDownloadStatusWriter {
    override fun isLeafletFromBrandDownloaded(): Boolean = getBoolean2(SP_LEAFLET_FROM_BRAND_DOWNLOADED, false)

    override fun isLeafletFromLeafletDownloaded(): Boolean = getBoolean2(SP_LEAFLET_FROM_LEAFLET_DOWNLOADED, false)

    override fun markLeafletFromLeafletDownloaded() {
        putBoolean(SP_LEAFLET_FROM_LEAFLET_DOWNLOADED, true)
    }

    override fun markLeafletFromBrandDownloaded() {
        putBoolean(SP_LEAFLET_FROM_BRAND_DOWNLOADED, true)
    }

    companion object {
        /**
         * These strings are the stored keys, so renaming one makes previously saved flags read
         * false again.
         */
        private const val SP_LEAFLET_FROM_BRAND_DOWNLOADED = "leafletFromBrandDownloaded"
        private const val SP_LEAFLET_FROM_LEAFLET_DOWNLOADED = "leafletFromLeafletDownloaded"
    }
}
