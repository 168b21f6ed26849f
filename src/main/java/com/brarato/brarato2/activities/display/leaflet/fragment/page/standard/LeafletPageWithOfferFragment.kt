/*
 * Shows a leaflet page from a search and draws attention to one product offer on it. Shimmer over
 * that product is shown until the page is selected and resumed. The fragment builds on
 * SearchLeafletPageFragment and passes its image, loading and scroll events on to a
 * ProductShimmerViewHolder. That holder is created in onCreateView, so none of these overrides may
 * run before it. The factory stores the offer under "offer_product", and onViewCreated reads it
 * back and gives it to the presenter. Hiding the shimmer waits in a job for the resumed state, and
 * onPause cancels that job.
 */
package com.brarato.brarato2.activities.display.leaflet.fragment.page.standard

import app.leaflet.page.ProductShimmerViewHolder
import app.gallery.GalleryType
import fragments.FragmentFinder
import android.content.Context
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import com.brarato.api.model.leaflet.pages.BaseBrandInfo
import com.brarato.api.model.leaflet.LeafletPage
import com.brarato.brarato2.activities.display.leaflet.fragment.page.standard.model.GallerySubscriptionOfferData
import com.brarato.brarato2.activities.display.leaflet.model.UniversalProductOffer
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import listeners.OfferViewModel

class LeafletPageWithOfferFragment : SearchLeafletPageFragment() {

    /**
     * Lateinit and assigned only in onCreateView, so using it in any override before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var productShimmerViewHolder: ProductShimmerViewHolder
    /**
     * Holds the pending hide-shimmer coroutine, so a repeated page selection does not launch a
     * second one while the first still waits.
     */
    private var shimmerJob: Job? = null
    /**
     * Looked up in onAttach and read only inside the shimmer's retry callback; that callback uses
     * a safe call, so a null value makes retry do nothing.
     */
    private var offerViewModel: OfferViewModel? = null

    override fun scrollToArea(productRect: RectF) {
        productShimmerViewHolder.scrollToRect(productRect)
    }

    override fun showImageDrawable(drawable: Drawable) {
        super.showImageDrawable(drawable)
        // Runs after the base class has shown the drawable, so the shimmer holder gets the page
        // image view in its updated state.
        productShimmerViewHolder.setPage(viewHolder.pageImageView)
    }

    override fun showMediumImageDrawable(drawable: Drawable) {
        super.showMediumImageDrawable(drawable)
        productShimmerViewHolder.setPage(viewHolder.pageImageView)
    }

    override fun setLoading(loading: Boolean) {
        super.setLoading(loading)
        productShimmerViewHolder.setLoading(loading)
    }

    override fun onPageSelected() {
        super.onPageSelected()
        // A still running job already waits for the resumed state
        val isJobInactive = shimmerJob?.isActive?.not() ?: true
        if (isJobInactive) {
            shimmerJob =
                lifecycleScope.launch {
                    // withResumed suspends until the lifecycle is at least RESUMED and runs the
                    // block at once if it already is.
                    lifecycle.withResumed {
                        productShimmerViewHolder.hideShimmer()
                    }
                }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        offerViewModel = FragmentFinder.find(this, OfferViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // The lambda reads offerViewModel when retry fires, not when the holder is built.
        productShimmerViewHolder = ProductShimmerViewHolder(viewHolder.shimmerContainer) { offerViewModel?.reload() }
        return view
    }

    override fun onPause() {
        // After cancelling, the job is no longer active, so the next onPageSelected starts a new
        // wait for resume.
        shimmerJob?.cancel()
        productShimmerViewHolder.stopShimmer()
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        // API 33 and above use the typed getter; older versions cast, and a missing or mistyped
        // value gives null, so no offer is selected.
        val offer =
            if (Build.VERSION.SDK_INT >= 33) {
                args.getParcelable("offer_product", UniversalProductOffer::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.getParcelable<Parcelable>("offer_product") as? UniversalProductOffer
            }
        offer?.let(presenter::onOfferSelected)
    }

    companion object {

        @Suppress("LongParameterList")
        fun create(
            brandInfo: BaseBrandInfo,
            leafletPage: LeafletPage,
            leafletBasicData: LeafletBasicData,
            pagePosition: Int,
            totalPages: Int,
            offer: UniversalProductOffer,
            galleryType: GalleryType,
            subscriptionOfferData: GallerySubscriptionOfferData?,
            showPageNumbers: Boolean,
        ): LeafletPageWithOfferFragment {
            val fragment = LeafletPageWithOfferFragment()
            fragment.arguments =
                LeafletPageFragment.createArguments(
                    brandInfo,
                    leafletPage,
                    leafletBasicData,
                    pagePosition,
                    totalPages,
                    galleryType,
                    subscriptionOfferData,
                    showPageNumbers,
                ).apply {
                    // Same key that onViewCreated reads; renaming one side alone makes the offer
                    // silently null.
                    putParcelable("offer_product", offer)
                }
            return fragment
        }
    }
}
