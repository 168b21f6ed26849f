/*
 * Turns a deeplink string into add-deeplink data by parsing it as a URI and asking the parser for
 * each field. A required field that is missing drops the whole result to null.
 */
package bratelor

import android.net.Uri
import com.brarato.brarato.search.BrandInfo
import com.brarato.brarato2.activities.shoppinglist.deeplinks.extendedimageproductadd.BrateLorAddDeeplinkData

class BrateLorAddDeeplinkReader(
    private val parser: BrateLorDeeplinkParser
) {
    fun isDeeplink(deeplink: String?): Boolean = deeplink
        ?.let { parser.isBrateLorAddDeeplink(Uri.parse(it)) }
        ?: false

    fun parseDeeplink(deeplink: String): BrateLorAddDeeplinkData? = Uri.parse(deeplink)
        .createDeeplinkData()

    private fun Uri.createDeeplinkData(): BrateLorAddDeeplinkData? {
        // Each `?: return null` leaves the whole function, so a missing name, imageUrl or dateEnd
        // gives null. showDateEnd defaults to true when absent.
        return BrateLorAddDeeplinkData(
            name = parser.getName(this) ?: return null,
            subtext = parser.getSubtext(this),
            imageUrl = parser.getImageUrl(this) ?: return null,
            price = parser.getPrice(this),
            brand = getBrandInfo(),
            dateEnd = parser.getDateEnd(this) ?: return null,
            showDateEnd = parser.getShowDateEnd(this) ?: true,
            categoryId = parser.getCategoryId(this)
        )
    }

    /**
     * Brand is null unless both id and name are present; for example, brandId=abc with a name
     * still gives null.
     */
    private fun Uri.getBrandInfo(): BrandInfo? {
        return BrandInfo(
            id = parser.getBrandId(this) ?: return null,
            name = parser.getBrandName(this) ?: return null,
        )
    }
}
