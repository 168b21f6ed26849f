package brand

import android.content.Context
import android.net.Uri
import app.favourites3.BrandIdExtractor

/** Reads the brand id a brand's deep link carries; null when the link names no brand. */
class BrandDeeplinkChecker(private val context: Context, private val brandIdExtractor: BrandIdExtractor) {
    fun extractBrandId(deeplink: String): Long? = brandIdExtractor.extractBrandId(context, Uri.parse(deeplink))
}
