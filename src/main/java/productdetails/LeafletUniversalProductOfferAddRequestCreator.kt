/*
 * Builds the request that adds an offer to a shopping list: create finds the referenced page in
 * the leaflet and wraps it as page data. That data holds the shop's brand info, the leaflet's id,
 * name and start and end timestamps in seconds, and the page's resource URL. The page data is then
 * paired with the offer and the leaflet type.
 */
package productdetails

import app.consent2.LeafletWithShop
import app.leaflet.page.LeafletPageRef
import app.leaflet.page.LeafletPageUrlResolver
import com.brarato.api.model.leaflet.pages.BaseBrandInfo
import com.brarato.brarato2.activities.display.leaflet.fragment.page.standard.LeafletBasicData
import com.brarato.brarato2.activities.display.leaflet.model.LeafletPageData
import com.brarato.brarato2.activities.display.leaflet.model.UniversalProductOffer
import com.brarato.brarato2.model.shoppinglist.request.LeafletUniversalProductOfferAddRequest
import com.brarato.brarato2.utils.fabric.LeafletWithShopNotFoundException
import leaflet.LeafletType

/** The request that puts an offer on a shopping list, with the leaflet page it stands on. */
class LeafletUniversalProductOfferAddRequestCreator(private val urlResolver: LeafletPageUrlResolver) {
    fun create(
        offer: UniversalProductOffer,
        pageRef: LeafletPageRef,
        leafletWithShop: LeafletWithShop,
        leafletType: LeafletType,
    ): LeafletUniversalProductOfferAddRequest {
        val leaflet = leafletWithShop.leaflet
        // A page number the leaflet has no page for throws LeafletWithShopNotFoundException with
        // the leaflet id, so no request is built without a page.
        val page = leaflet.getPage(pageRef.pageNumber.toInt()) ?: throw LeafletWithShopNotFoundException(leaflet.id)
        val pageData = LeafletPageData(
            BaseBrandInfo(leafletWithShop.shop),
            LeafletBasicData(leaflet.id, leaflet.name, leaflet.startDateTimestampInSeconds, leaflet.endDateTimestampInSeconds),
            pageRef.pageNumber,
            page,
            urlResolver.buildResourceUrl(page, null),
        )
        return LeafletUniversalProductOfferAddRequest(offer, pageData, leafletType)
    }
}
