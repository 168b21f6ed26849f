package product

import android.text.SpannableStringBuilder
import com.brarato.brarato2.fragments.productdetails.model.Price
import formatting.PriceFormatter
import javax.inject.Inject

/**
 * A product's price as text, a range for a double price, with the decimal part drawn at
 * [generate]'s scale. No price gives empty text.
 */
class ProductPriceRangeTextGenerator @Inject constructor() {
    private val priceFormatter = PriceFormatter()

    fun generate(price: Price?, decimalsScale: Float): CharSequence = when (price) {
        null -> ""
        is Price.SinglePrice -> priceFormatter.format(price.price, decimalsScale, false)
        is Price.DoublePrice -> SpannableStringBuilder()
            .append(priceFormatter.format(price.left, decimalsScale, false))
            .append(RANGE_SEPARATOR)
            .append(priceFormatter.format(price.right, decimalsScale, false))
    }

    private companion object {
        const val RANGE_SEPARATOR = " - "
    }
}
