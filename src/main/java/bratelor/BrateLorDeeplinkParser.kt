/*
 * Reads the query parameters of an add deeplink URI and converts each one to its type. A parameter
 * that is absent or fails to convert gives null instead of an exception. The image URL is
 * Base64-decoded, and the end date goes through a JSON date adapter. isBrateLorAddDeeplink matches
 * the scheme, the host and an exact path.
 */
package bratelor

import adapter.DateAdapter
import android.net.Uri
import base64.Base64Decoder
import com.brarato.brarato2.model.deeplink.DeeplinkConstsCommon
import com.squareup.moshi.JsonDataException
import java.util.Date
import pl.qpony.utils.decode.Base64DecodeException

class BrateLorDeeplinkParser {

    fun getName(deeplink: Uri): String? = deeplink.getQueryParameter(NAME)

    fun getSubtext(deeplink: Uri): String? = deeplink.getQueryParameter(SUBTEXT)

    /**
     * A non-numeric value such as categoryId=12a yields null, the same as an absent parameter.
     */
    fun getCategoryId(deeplink: Uri): Long? =
        deeplink.getQueryParameter(CATEGORY_ID)?.toLongOrNull()

    fun getPrice(deeplink: Uri): Long? =
        deeplink.getQueryParameter(PRICE)?.toLongOrNull()

    fun getBrandId(deeplink: Uri): Long? =
        deeplink.getQueryParameter(BRAND_ID)?.toLongOrNull()

    fun getBrandName(deeplink: Uri): String? = deeplink.getQueryParameter(BRAND_NAME)

    /**
     * Only Base64DecodeException is caught, and the decoded text is returned as the URL.
     */
    fun getImageUrl(deeplink: Uri): String? {
        val encodedImageUrl = deeplink.getQueryParameter(IMAGE_URL) ?: return null
        return try {
            Base64Decoder.decode(encodedImageUrl)
        } catch (e: Base64DecodeException) {
            null
        }
    }

    /**
     * A new DateAdapter is made on each call; a value it rejects with JsonDataException gives
     * null.
     */
    fun getDateEnd(deeplink: Uri): Date? {
        val encodedDateEnd = deeplink.getQueryParameter(DATE_END) ?: return null
        return try {
            DateAdapter().fromJsonValue(encodedDateEnd)
        } catch (e: JsonDataException) {
            null
        }
    }

    /**
     * Kotlin's toBoolean is true only for "true" ignoring case, so "yes" gives false, while a
     * missing parameter gives null.
     */
    fun getShowDateEnd(deeplink: Uri): Boolean? =
        deeplink.getQueryParameter(SHOW_DATE_END)?.toBoolean()

    /**
     * The null checks come first, so contains is never asked about a null scheme or host. The path
     * must match exactly, so a trailing slash fails.
     */
    fun isBrateLorAddDeeplink(deeplink: Uri): Boolean =
        deeplink.scheme != null &&
                deeplink.host != null &&
                DeeplinkConstsCommon.deeplinkSchemes.contains(deeplink.scheme) &&
                DeeplinkConstsCommon.deeplinkHosts.contains(deeplink.host) &&
                deeplink.path == "/shoppinglist/product/extendedProductAdd"

    private companion object {
        const val NAME = "name"
        const val SUBTEXT = "subtext"
        const val CATEGORY_ID = "categoryId"
        const val PRICE = "price"
        const val BRAND_ID = "brandId"
        const val BRAND_NAME = "brandName"
        const val IMAGE_URL = "imageUrl"
        const val DATE_END = "dateEnd"
        const val SHOW_DATE_END = "showDateEnd"
    }
}
