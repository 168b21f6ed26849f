/*
 * Turns a press on a page into a product. If the provider matches one of the offers, that product
 * is returned; otherwise the result is a StandardProduct built only from the rectangle
 * RelativeAreaCreator derives from the point and radius.
 */
package pridebex

import android.graphics.PointF
import offers.PrideBexProvider
import com.brarato.brarato.data.database.model.Rectangle
import com.brarato.brarato2.activities.display.leaflet.model.Product
import com.brarato.brarato2.activities.display.leaflet.model.StandardProduct
import com.brarato.brarato2.activities.display.leaflet.model.UniversalProductOffer
import relativearea.RelativeAreaCreator

class PrideBexProductResolver(
    private val relativeAreaCreator: RelativeAreaCreator,
    private val prideBexProvider: PrideBexProvider,
) {

    private fun createStandardProduct(pressPoint: PointF, radius: Float): Product =
        StandardProduct(null, createRelativeArea(pressPoint, radius))

    private fun createRelativeArea(pressPoint: PointF, radius: Float): Rectangle =
        relativeAreaCreator.create(pressPoint.x, pressPoint.y, radius)

    fun resolveProduct(pressPoint: PointF, radius: Float, offers: List<UniversalProductOffer>?): Product =
        if (offers == null) {
            createStandardProduct(pressPoint, radius)
        } else {
            // Whenever getPrideBex returns null, the same standard-product fallback applies.
            prideBexProvider.getPrideBex(pressPoint, offers) ?: createStandardProduct(pressPoint, radius)
        }
}
