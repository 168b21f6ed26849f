/*
 * Shows an offer's details in a bottom sheet whose only content is a child fragment. newInstance
 * packs the offer and its source into the arguments, and onCreateView supplies a full-size
 * container. onViewCreated expands the sheet and, on first creation only, fills the container from
 * those arguments. onBackArrowPressed and onInitialProductOccurrenceClicked both end in dismiss().
 */
package productdetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.R
import app.productoffer.OfferCallback
import extensions.parcelable
import com.brarato.brarato2.activities.display.leaflet.model.UniversalProductOffer
import com.brarato.brarato2.fragments.productdetails.model.ProductOfferSource
import com.brarato.brarato2.fragments.productdetails.offer.ProductOfferDetailsFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import navigation.ProductOfferNavigator

/**
 * The details of an offer tapped on a leaflet page, in a bottom sheet: the host of the tree's
 * [ProductOfferDetailsFragment] for that offer. Its back arrow, and a tap on the offer's image (the
 * offer is on the page just left), close the sheet.
 */
class ProductDetailsDialog : BottomSheetDialogFragment(), OfferCallback, ProductOfferNavigator {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply {
            // The child transaction in onViewCreated targets this id, so the container must carry
            // it before that runs.
            id = R.id.product_offer_details_container
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        // After recreation the child fragment manager restores the earlier details fragment
        // itself; replacing again here would build a second one from the arguments.
        if (savedInstanceState == null) {
            // requireArguments throws IllegalStateException when no arguments were set;
            // newInstance always sets them.
            val args = requireArguments()
            val fragment = ProductOfferDetailsFragment.newInstanceForOffer(
                args.parcelable<UniversalProductOffer>(KEY_OFFER),
                args.parcelable<ProductOfferSource>(KEY_SOURCE),
            )
            childFragmentManager.beginTransaction().replace(R.id.product_offer_details_container, fragment).commit()
        }
    }

    /**
     * Dismissing the sheet removes the child details fragment with it, so neither callback touches
     * the child manager.
     */
    override fun onBackArrowPressed() = dismiss()

    override fun onInitialProductOccurrenceClicked() = dismiss()

    companion object {
        private const val KEY_OFFER = "offer"
        private const val KEY_SOURCE = "offer_source"

        fun newInstance(offer: UniversalProductOffer, source: ProductOfferSource) = ProductDetailsDialog().apply {
            arguments = Bundle().apply {
                putParcelable(KEY_OFFER, offer)
                putParcelable(KEY_SOURCE, source)
            }
        }
    }
}
