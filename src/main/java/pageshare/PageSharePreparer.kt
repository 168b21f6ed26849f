package pageshare

import android.content.Context
import share.ShareIntentFactory

/** Shares a leaflet page through the system's share sheet: the shop, the leaflet and the page's address. */
class PageSharePreparer(private val baseUrl: String) {
    fun share(context: Context, brandId: Long, brandName: String, leafletName: String, leafletId: Long, leafletPageIndex: Int) {
        val url = "$baseUrl/brands/$brandId/leaflets/$leafletId?page=${leafletPageIndex + 1}"
        context.startActivity(ShareIntentFactory.getShareIntentUrl(context, "$brandName – $leafletName\n$url"))
    }
}
