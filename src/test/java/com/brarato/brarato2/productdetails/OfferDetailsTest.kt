package com.brarato.brarato2.productdetails

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brarato.brarato2.R
import com.brarato.brarato2.activities.display.leaflet.fragment.page.standard.LeafletPageFragment
import com.brarato.brarato2.application.BlixApplication
import com.brarato.brarato2.fragments.productdetails.offer.ProductOfferDetailsFragment
import com.brarato.brarato2.leaflet.LeafletActivity
import com.brarato.brarato2.views.pins.PinPhotoView
import app.offers.SimilarOffersItem
import adapters.DelegationAdapter
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.annotation.Config
import productdetails.ProductDetailsDialog
import server.StandInServerRule
import server.waitFor

/** A tap on an offer of a leaflet page opens the tree's offer details with the stand-in's similar offers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BlixApplication::class)
class OfferDetailsTest {
    @get:Rule
    val standIn = StandInServerRule()

    @Test
    fun tapOnAnOfferOpensItsDetailsWithSimilarOffers() {
        // Frames run only as the clock moves: the sheet's Compose header keeps asking for the next one.
        ShadowChoreographer.setPaused(true)
        val intent = LeafletActivity.createIntent(RuntimeEnvironment.getApplication(), 21, "push-1")
        val activity = Robolectric.buildActivity(LeafletActivity::class.java, intent).setup().get()
        val page = waitFor("page 0") {
            activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<LeafletPageFragment>().firstOrNull { it.isResumed }
        }

        // The page's offers load once its image is shown; no image arrives under Robolectric.
        page.presenter.loadLeafletPageDetails()
        // The stand-in's oat milk stands at (0.5..0.9, 0.5..0.9) on leaflet 21's first page.
        val dialog = waitFor("offer details") {
            page.onPhotoPressed(photoView(page.requireView()) ?: return@waitFor null, 0.7f, 0.7f)
            page.childFragmentManager.fragments.filterIsInstance<ProductDetailsDialog>().firstOrNull()
        }
        val details = waitFor("details fragment") {
            dialog.childFragmentManager.fragments.filterIsInstance<ProductOfferDetailsFragment>().firstOrNull()?.takeIf { it.view != null }
        }
        val title = details.requireView().requireViewById<TextView>(R.id.toolbarTitleText)
        waitFor("title") { title.text.toString().takeIf { it.isNotEmpty() } }
        assertEquals("Oat milk 1 l", title.text.toString())

        val list = details.requireView().requireViewById<RecyclerView>(R.id.recycler)
        val similar = waitFor("similar offers") {
            (list.adapter as? DelegationAdapter<*>)?.let { adapter ->
                (0 until adapter.itemCount).mapNotNull { adapter.getItem(it) as? SimilarOffersItem }.firstOrNull()
            }
        }
        assertEquals(listOf("o-1"), similar.offers.map { it.offerUuid })
    }

    private fun photoView(view: android.view.View): PinPhotoView? = when (view) {
        is PinPhotoView -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { photoView(view.getChildAt(it)) }
        else -> null
    }
}
