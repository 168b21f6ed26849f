package productdetails

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import app.amount.CentsFormatter
import coil3.load
import com.brarato.brarato2.activities.display.leaflet.model.UniversalProductOffer
import com.brarato.brarato2.fragments.productdetails.model.ProductOfferSource
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.text.DateFormat
import resources.R

/**
 * The details of an offer tapped on a leaflet page, in a bottom sheet: its image, name, the line under the
 * name, its shop, price and period. Texts the offer does not carry stay hidden.
 */
class ProductDetailsDialog : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.s1lp_product_details_dialog, container, false)
        val offer = requireNotNull(readOffer()) { "ProductDetailsDialog needs an offer; use newInstance" }
        ViewCompat.requireViewById<ImageView>(root, R.id.product_details_image).load(offer.imageUrl)
        root.setText(R.id.product_details_name, offer.name)
        root.setText(R.id.product_details_description, offer.description)
        root.setText(R.id.product_details_shop, offer.brandName)
        root.setText(R.id.product_details_price, offer.price?.let { CentsFormatter().format(it) })
        val dates = DateFormat.getDateInstance(DateFormat.SHORT)
        root.setText(R.id.product_details_period, getString(R.string.s1lp_offer_period, dates.format(offer.startDate), dates.format(offer.endDate)))
        return root
    }

    private fun View.setText(id: Int, text: String?) {
        val view = ViewCompat.requireViewById<TextView>(this, id)
        view.text = text
        view.isVisible = !text.isNullOrEmpty()
    }

    private fun readOffer(): UniversalProductOffer? {
        val args = requireArguments()
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args.getParcelable(KEY_OFFER, UniversalProductOffer::class.java)
        } else {
            @Suppress("DEPRECATION")
            args.getParcelable<Parcelable>(KEY_OFFER) as? UniversalProductOffer
        }
    }

    companion object {
        private const val KEY_OFFER = "offer"
        private const val KEY_SOURCE = "offer_source"

        /** [source]: the screen the offer was tapped on, kept in the arguments; the sheet is the same for each. */
        fun newInstance(offer: UniversalProductOffer, source: ProductOfferSource) = ProductDetailsDialog().apply {
            arguments = bundleOf(KEY_OFFER to offer, KEY_SOURCE to source)
        }
    }
}
