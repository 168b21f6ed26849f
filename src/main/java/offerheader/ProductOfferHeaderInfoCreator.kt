package offerheader

import app.offers.ProductOfferHeaderInfo
import app.search.data.OfferValidity
import brarato.productdialog.InactiveProductDialogInitData
import javax.inject.Inject
import prices.PriceValue
import time.TimeProvider

/** The product header of an offer dialog: names, images, price in hundredths and the offer's status by its end. */
class ProductOfferHeaderInfoCreator @Inject constructor(private val timeProvider: TimeProvider) {

    fun create(initData: InactiveProductDialogInitData): ProductOfferHeaderInfo = ProductOfferHeaderInfo(
        title = initData.productName,
        superscription = initData.productManufacturerName.orEmpty(),
        imageUrl = initData.productImageUrl,
        brandImageUrl = initData.brandImageUrl,
        price = initData.price?.let { PriceValue(it / 100, (it % 100).toInt()) },
        status = statusBy(initData.endDateInMillis),
    )

    /** The same header for an offer tapped on a page or fetched by its uuid. */
    fun create(offer: com.brarato.brarato2.activities.display.leaflet.model.UniversalProductOffer): ProductOfferHeaderInfo = ProductOfferHeaderInfo(
        title = offer.name,
        superscription = offer.brandName,
        imageUrl = offer.imageUrl,
        brandImageUrl = offer.brandImageUrl,
        price = offer.price?.let { PriceValue(it / 100, (it % 100).toInt()) },
        status = statusBy(offer.endDate.time),
    )

    private fun statusBy(endMillis: Long): OfferValidity {
        val left = endMillis - timeProvider.now()
        return when {
            left <= 0 -> OfferValidity.EXPIRED
            left <= DAY_MILLIS -> OfferValidity.LAST_24H
            else -> OfferValidity.ACTUAL
        }
    }

    private companion object {
        const val DAY_MILLIS = 24 * 60 * 60 * 1000L
    }
}
