/*
 * A leaflet page fragment for pages opened from search or from a subscription offer gallery. On
 * initialization it builds a dependency component whose leaflet type follows from the gallery
 * type, and then injects itself with it. When the page is selected it reads the subscription offer
 * data from its arguments and passes it to the presenter. Offer details open in a product details
 * dialog marked with the Search source.
 */
package com.brarato.brarato2.activities.display.leaflet.fragment.page.standard

import app.leaflet.page2.ComponentHolder
import app.leaflet.page2.LeafletPageComponent
import app.gallery.GalleryType
import app.leaflet.page.LeafletPageInitData
import productdetails.ProductDetailsDialog
import dialogs.showDialog
import android.os.Build
import android.os.Parcelable
import com.brarato.api.model.leaflet.pages.BaseBrandInfo
import com.brarato.api.model.leaflet.LeafletPage
import com.brarato.brarato2.activities.display.leaflet.fragment.page.standard.model.GallerySubscriptionOfferData
import com.brarato.brarato2.activities.display.leaflet.model.UniversalProductOffer
import com.brarato.brarato2.application.BlixApplication
import com.brarato.brarato2.fragments.productdetails.model.ProductOfferSource
import leaflet.LeafletType

open class SearchLeafletPageFragment : LeafletPageFragment() {
    override fun showInitialization(
        brandInfo: BaseBrandInfo,
        leafletBasicData: LeafletBasicData,
        leafletPage: LeafletPage,
    ) {
        // The application must be a BlixApplication or the cast throws; inject fills the presenter
        // and other injected members, so this has to run before they are used.
        ComponentHolder.builder()
            .mainComponent((requireActivity().application as BlixApplication).mainComponent)
            .leafletPageComponent(
                LeafletPageComponent(
                    resources,
                    brandInfo,
                    leafletBasicData,
                    leafletPage,
                    LeafletPageInitData(leafletId, pageNumber),
                    if (galleryType == GalleryType.SUBSCRIPTION_OFFER) {
                        LeafletType.SUBSCRIBED_LEAFLET
                    } else {
                        LeafletType.SEARCH_LEAFLET
                    },
                    galleryType,
                ),
            )
            .build()
            .inject(this)
    }

    open fun onPageSelected() {
        // Passes the data through unchanged, including null when the arguments hold none under
        // that key.
        presenter.onGallerySubscriptionOffer(getSubscriptionOfferData())
    }

    override fun showOfferDetails(productOffer: UniversalProductOffer) {
        ProductDetailsDialog.newInstance(
            productOffer,
            ProductOfferSource.Search,
        ).also { showDialog(it, childFragmentManager, "product_details_dialog_tag") }
    }

    private fun getSubscriptionOfferData(): GallerySubscriptionOfferData? {
        val args = requireArguments()
        // API 33 and above use the typed getter; older versions use the deprecated untyped getter
        // and a safe cast, so a value of the wrong type becomes null.
        return if (Build.VERSION.SDK_INT >= 33) {
            args.getParcelable("subscription_offer_data", GallerySubscriptionOfferData::class.java)
        } else {
            @Suppress("DEPRECATION")
            args.getParcelable<Parcelable>("subscription_offer_data") as? GallerySubscriptionOfferData
        }
    }

    companion object {
        @Suppress("LongParameterList")
        fun create(
            brandInfo: BaseBrandInfo,
            leafletPage: LeafletPage,
            leafletBasicData: LeafletBasicData,
            pagePosition: Int,
            bottomPadding: Int,
            galleryType: GalleryType,
            subscriptionOfferData: GallerySubscriptionOfferData?,
            hasAlcohol: Boolean,
        ) = SearchLeafletPageFragment().apply {
            // Arguments come only from the shared base builder; no offer is added, unlike the
            // subclass factory.
            arguments = LeafletPageFragment.createArguments(
                brandInfo,
                leafletPage,
                leafletBasicData,
                pagePosition,
                bottomPadding,
                galleryType,
                subscriptionOfferData,
                hasAlcohol,
            )
        }
    }
}
