/*
 * Starts SimilarOffersActivity for offer "o-1" from a plain host activity and waits for the
 * server's similar offers to fill its list. It taps the first row and builds
 * ProductOfferDetailsActivity from the intent that tap started. The single details fragment's
 * toolbar title must then show the offer's name from the server. The list is measured and laid out
 * by hand so that a row view exists to click.
 */
package com.brarato.brarato2.activities.productdetails

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brarato.brarato2.R
import com.brarato.brarato2.activities.similar.offer.SimilarOffersActivity
import com.brarato.brarato2.application.BlixApplication
import com.brarato.brarato2.fragments.productdetails.model.ProductOfferSource
import com.brarato.brarato2.fragments.productdetails.offer.ProductOfferDetailsFragment
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import server.StandInServerRule
import server.waitFor

/** A similar offer's row opens that offer's details screen, which shows the stand-in's offer. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BlixApplication::class)
class ProductOfferDetailsActivityTest {
    @get:Rule
    val standIn = StandInServerRule()

    @Test
    fun aSimilarOfferOpensItsDetails() {
        // Frames run only as the clock moves: the details' Compose header keeps asking for the next one.
        ShadowChoreographer.setPaused(true)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        SimilarOffersActivity.start(host, "o-1", ProductOfferSource.Similar)
        val similar = Robolectric.buildActivity(SimilarOffersActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // The offers list is found as the second child of the shops button's parent, so this
        // depends on that layout's child order.
        val offers = (similar.requireViewById<View>(R.id.similar_offers_shops_button).parent as ViewGroup).getChildAt(1) as RecyclerView
        // Polls until the adapter exists and has at least one item; a null adapter or an empty
        // list keeps polling.
        waitFor("similar offers") { offers.adapter?.takeIf { it.itemCount > 0 } }
        // Exact 1080 by 2000 specs give the RecyclerView a size and let layout create row views;
        // getChildAt(0) needs at least one.
        offers.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        offers.layout(0, 0, 1080, 2000)

        offers.getChildAt(0).performClick()

        val details = Robolectric.buildActivity(ProductOfferDetailsActivity::class.java, shadowOf(similar).nextStartedActivity).setup().get()
        val fragment = details.supportFragmentManager.fragments.filterIsInstance<ProductOfferDetailsFragment>().single()
        val title = fragment.requireView().requireViewById<TextView>(R.id.toolbarTitleText)
        // The title is taken only once it is non-empty, so an empty text while loading keeps
        // waitFor polling.
        assertEquals("Oat milk 1 l", waitFor("title") { title.text.toString().takeIf { it.isNotEmpty() } })
    }
}
