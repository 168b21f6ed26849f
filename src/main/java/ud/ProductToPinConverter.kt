package ud

import app.database.entity.ProductEntity
import com.brarato.brarato2.views.pins.PinInfo

/** A product whose bought state was just changed, with its pin: the product now holds the new state. */
class ProductToPinConverter {
    fun <T : ProductEntity> convert(product: T): Pair<PinInfo, T> {
        product.checked = !product.checked
        return product.pin to product
    }
}
