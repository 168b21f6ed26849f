package leafletpages

import androidx.fragment.app.Fragment
import app.gallery.GalleryType
import com.brarato.api.model.leaflet.LeafletPage
import com.brarato.api.model.leaflet.pages.DisplayPage
import com.brarato.api.model.leaflet.pages.EndPage
import com.brarato.brarato2.activities.display.leaflet.fragment.page.LeafletEndPageFragment
import com.brarato.brarato2.activities.display.leaflet.fragment.page.LeafletFirstPageFragment
import com.brarato.brarato2.activities.display.leaflet.fragment.page.last.LeafletLastPageFragment
import com.brarato.brarato2.activities.display.leaflet.fragment.ad.product.RecommendedProductOnPage
import com.brarato.brarato2.activities.display.leaflet.fragment.page.adinsert.AdInsertPageFragment
import com.brarato.brarato2.activities.display.leaflet.fragment.page.standard.LeafletBasicData
import com.brarato.brarato2.activities.display.leaflet.fragment.page.standard.LeafletPageFragment
import com.brarato.brarato2.activities.display.leaflet.fragment.page.standard.LeafletPageWithOfferFragment
import com.brarato.brarato2.activities.display.leaflet.fragment.page.standard.SearchLeafletPageFragment
import com.brarato.brarato2.model.search.SearchLeafletPageItem
import com.brarato.brarato2.model.search.SearchedPagesGalleryItem

/** Makes the fragment that shows a gallery item: an offer page, a leaflet page or an ad. */
class LeafletPageFragmentCreatorProvider {
    fun create(item: SearchedPagesGalleryItem, galleryType: GalleryType, bottomPadding: Int): Fragment = when (item) {
        is SearchLeafletPageItem.Offer -> LeafletPageWithOfferFragment.create(
            // create's totalPages and showPageNumbers land in the page's bottom padding and alcohol flag
            item.baseBrandInfo, item.targetPage, item.leaflet.basicData(), item.pageIndex,
            bottomPadding, item.offer, galleryType, item.subscriptionOfferData, item.hasAlcohol,
        )
        is SearchLeafletPageItem -> SearchLeafletPageFragment.create(
            item.baseBrandInfo, item.targetPage, item.leaflet.basicData(), item.pageIndex,
            bottomPadding, galleryType, item.subscriptionOfferData, item.hasAlcohol,
        )
        is RecommendedProductOnPage -> AdInsertPageFragment.newInstance(item, bottomPadding)
        else -> throw IllegalArgumentException("No page for ${item::class.java.simpleName}")
    }

    /**
     * The leaflet screen's page at [pageNumber]: a leaflet page, or the end page after the last one. The first
     * page, given the leaflet's [thumbnailUri], shows it while loading and takes the opening's shared element.
     */
    fun create(page: DisplayPage, pageNumber: Int, thumbnailUri: String? = null): Fragment = when (page) {
        is LeafletPage -> if (pageNumber == 0 && thumbnailUri != null) {
            LeafletFirstPageFragment.newInstance(page, thumbnailUri, pageNumber)
        } else {
            LeafletPageFragment.newInstance(page, pageNumber)
        }
        is com.brarato.api.model.leaflet.LastPage -> LeafletLastPageFragment.newInstance(page)
        is EndPage -> LeafletEndPageFragment.newInstance(page, true)
        else -> throw IllegalArgumentException("No page for ${page::class.java.simpleName}")
    }

    private fun com.brarato.api.model.leaflet.Leaflet.basicData() =
        LeafletBasicData(id, name, startDateTimestampInSeconds, endDateTimestampInSeconds)
}
