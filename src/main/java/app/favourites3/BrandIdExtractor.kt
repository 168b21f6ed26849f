/*
 * Reads a brand id from a Uri. It looks up the query key from a string resource and passes 0 to
 * the parser as its fallback.
 */
package app.favourites3

import android.content.Context
import android.net.Uri
import uri.UriParser
import app.res.ResourceIds13

class BrandIdExtractor(private val parser: UriParser) {

    fun extractBrandId(context: Context, uri: Uri?): Long? =
        parser.parse(uri, context.getString(ResourceIds13.brandIdKey), 0)
}
