/*
 * Opens SimilarOffersActivity with the Intent its start helper builds and waits for the offers. It
 * then goes through the shop chooser bottom sheet: its rows list shops with counts, a row tap
 * selects one, and the sheet's button applies the selection and closes the sheet. The offers list
 * is checked after that. onShopFiltersSelected is then called directly with another shop, which
 * empties the list.
 */
package com.brarato.brarato2.activities.similar.offer

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.res.ResourceIds
import com.brarato.brarato.search.filter.data.ShopFilter
import com.brarato.brarato2.R
import com.brarato.brarato2.application.BlixApplication
import com.brarato.brarato2.fragments.productdetails.model.ProductOfferSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.StandInServerRule
import server.waitFor
import shopfilter.similar.ShopFilterChooserBottomSheet

/** The similar offers' shops button opens the shop chooser over the offers' shops; the shops applied there narrow the list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BlixApplication::class)
class SimilarOffersShopFilterTest {
    @get:Rule
    val standIn = StandInServerRule()

    /**
     * A RecyclerView has no children until a layout pass, so it is measured and laid out at a
     * fixed 1080 by 2000 before getChildAt is used.
     */
    private fun RecyclerView.laidOut(): RecyclerView = apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 2000)
    }

    @Test
    fun theChosenShopsNarrowTheSimilarOffers() {
        // A plain host activity is needed only to capture the Intent that start() builds.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        SimilarOffersActivity.start(host, "o-1", ProductOfferSource.Similar)
        val intent = shadowOf(host).nextStartedActivity
        val activity = Robolectric.buildActivity(SimilarOffersActivity::class.java, intent).setup().get()
        // The offers list is reached by position, as the second child of the shops button's
        // parent.
        val offers = (activity.requireViewById<View>(R.id.similar_offers_shops_button).parent as ViewGroup).getChildAt(1) as RecyclerView
        waitFor("similar offers") { offers.adapter?.takeIf { it.itemCount > 0 } }

        activity.requireViewById<View>(R.id.similar_offers_shops_button).performClick()
        // Idling the main looper runs the fragment transaction that shows the sheet, so it can be
        // found by its "shop_filter" tag.
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("shop_filter") as ShopFilterChooserBottomSheet
        val shops = sheet.requireView().requireViewById<RecyclerView>(ResourceIds.action_row)
        waitFor("shops") { shops.adapter?.takeIf { it.itemCount > 0 } }
        val row = shops.laidOut().getChildAt(0)
        assertEquals("Far Away Foods", row.requireViewById<TextView>(R.id.shop_filter_name).text.toString())
        assertEquals("1", row.requireViewById<TextView>(R.id.shop_filter_count).text.toString())
        // Tapping the row selects its shop; the sheet's button then applies the selection.
        row.performClick()
        sheet.requireView().requireViewById<View>(ResourceIds.material_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Applying the selection also removes the sheet.
        assertFalse(sheet.isAdded)
        // One offer is left once the list is narrowed to the chosen shop.
        assertEquals(1, offers.adapter!!.itemCount)
        // Calls the activity's callback directly with Corner Market selected, without the sheet;
        // no offer matches that shop, so the list becomes empty.
        activity.onShopFiltersSelected(listOf(ShopFilter(1, "Corner Market", "", 0, true)))
        assertEquals(0, offers.adapter!!.itemCount)
    }
}
