/*
 * Turns a shop's leaflet count into display text, using a plural form for positive counts and a
 * fixed message for zero or negative counts.
 */
package app.favourites.section

import android.content.Context
import app.res.R

object LeafletCountFormatter {

    fun formatLeafletCount(context: Context, leafletCount: Int): String {
        return if (leafletCount > 0) {
            context.resources.getQuantityString(R.plurals.leaflets_count, leafletCount, leafletCount)
        } else {
            context.getString(R.string.no_leaflets)
        }
    }
}
