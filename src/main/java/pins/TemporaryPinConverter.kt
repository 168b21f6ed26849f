package pins

import android.graphics.RectF
import com.brarato.brarato2.activities.display.leaflet.model.Product
import com.brarato.brarato2.views.pins.PinInfo

/** The pin shown on a product while it is being added to a shopping list: its area. */
class TemporaryPinConverter {
    fun createPin(product: Product): PinInfo = with(product.area) { PinInfo(RectF(left, top, right, bottom)) }
}
