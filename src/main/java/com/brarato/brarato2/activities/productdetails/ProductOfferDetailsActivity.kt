/*
 * Shows one offer's details, found by its uuid, as a full-screen activity. start packs the uuid
 * and a ProductOfferSource into the intent. On first creation only, onCreate builds a plain
 * container, reads both extras and places ProductOfferDetailsFragment in it. The fragment's back
 * arrow arrives through OfferCallback and closes the activity.
 */
package com.brarato.brarato2.activities.productdetails

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.R
import app.productoffer.OfferCallback
import com.brarato.brarato2.fragments.productdetails.model.ProductOfferSource
import com.brarato.brarato2.fragments.productdetails.offer.ProductOfferDetailsFragment
import extensions.parcelable

/** The details of an offer known by its uuid (a similar offer), full screen: hosts [ProductOfferDetailsFragment]. */
class ProductOfferDetailsActivity : AppCompatActivity(), OfferCallback {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The container gets a fixed id so that the transaction below and a restored fragment can
        // find it.
        setContentView(FrameLayout(this).apply { id = R.id.product_offer_details_container })
        // After recreation the fragment manager restores the fragment itself; adding it again
        // would replace the restored one.
        if (savedInstanceState == null) {
            // A missing uuid throws here instead of opening an empty screen.
            val offerUuid = requireNotNull(intent.getStringExtra(EXTRA_OFFER_UUID))
            val source = requireNotNull(intent.extras).parcelable<ProductOfferSource>(EXTRA_SOURCE)
            supportFragmentManager.beginTransaction()
                .replace(R.id.product_offer_details_container, ProductOfferDetailsFragment.newInstanceForUuid(offerUuid, source))
                .commit()
        }
    }

    override fun onBackArrowPressed() = finish()

    companion object {
        private const val EXTRA_OFFER_UUID = "offer_uuid"
        private const val EXTRA_SOURCE = "offer_source"

        // Writes the extras under the keys that onCreate reads.
        fun start(context: Context, offerUuid: String, source: ProductOfferSource) {
            context.startActivity(
                Intent(context, ProductOfferDetailsActivity::class.java)
                    .putExtra(EXTRA_OFFER_UUID, offerUuid)
                    .putExtra(EXTRA_SOURCE, source)
            )
        }
    }
}
