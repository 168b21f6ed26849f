/*
 * Joins scheme, authority and search path from string resources with the query into one URI
 * string.
 */
package app.shop

import android.content.Context
import android.net.Uri

import app.res.R

/**
 * Builds the shop search URI from a query and the app resources.
 */
class SearchUrlBuilder {
    private fun buildBaseUri(context: Context): Uri.Builder {
        return Uri.Builder()
            .scheme(context.getString(R.string.app_shop_scheme))
            .authority(context.getString(R.string.app_shop_authority))
    }

    /**
     * appendPath encodes the query, so "a b" becomes one segment "a%20b".
     */
    fun buildSearchUri(context: Context, query: String): String {
        return buildBaseUri(context)
            .appendPath(context.getString(R.string.app_shop_search_path))
            .appendPath(query)
            .build()
            .toString()
    }
}
