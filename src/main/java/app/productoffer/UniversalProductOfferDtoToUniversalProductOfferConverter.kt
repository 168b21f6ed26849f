package app.productoffer

import com.brarato.api.model.leaflet.product.UniversalProductOfferDto
import com.brarato.brarato.data.database.model.Rectangle
import com.brarato.brarato2.activities.display.leaflet.model.UniversalProductOffer
import converter.Converter

/**
 * The server's offer as the app's: its page number becomes the page index, its area a Rectangle;
 * name, image, price, period and the shop's name come along.
 */
class UniversalProductOfferDtoToUniversalProductOfferConverter : Converter<UniversalProductOfferDto, UniversalProductOffer> {

    override fun convert(input: UniversalProductOfferDto): UniversalProductOffer = with(input) {
        UniversalProductOffer(
            uuid = uuid,
            productId = product.globalProductId,
            leafletId = leaflet.leafletId,
            pageIndex = leaflet.pageNumber.toInt(),
            area = Rectangle(area.topLeftX, area.topLeftY, area.bottomRightX, area.bottomRightY),
            imageUrl = image,
            price = price,
            startDate = availabilityPeriod.startDate,
            endDate = availabilityPeriod.endDate,
            name = name.orEmpty(),
            brandName = brand.name,
        )
    }
}
