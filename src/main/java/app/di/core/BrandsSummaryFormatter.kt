/*
 * Builds a localized summary of how many favourite shops and other selected shops apply, or a
 * no-shops message when both counts are zero.
 */
package app.di.core

import android.content.Context
import app.res.ResourceIds11
import app.res.ResourceIds13

class BrandsSummaryFormatter(private val context: Context) {
    fun formatBrandsSummary(
        favouritesBrandsIds: List<Long>,
        excludedBrandsIds: List<Long>,
        includedBrandsIds: List<Long>
    ): String {
        // Favourites count unless excluded, e.g. favourites [1,2,3] with excluded [2] gives 2.
        val favouritesNotExcluded = favouritesBrandsIds.filter { it !in excludedBrandsIds }
        val numOfSelectedFavourites = favouritesNotExcluded.size
        // Included ids that are already favourites are skipped so they are not counted twice, e.g.
        // included [3,4] with favourites [1,2,3] gives 1.
        val includedNotFavourite = includedBrandsIds.filter { it !in favouritesBrandsIds }
        val numOfSelectedNotFavourites = includedNotFavourite.size
        return when {
            numOfSelectedFavourites == 0 && numOfSelectedNotFavourites == 0 -> {
                context.getString(ResourceIds13.no_selected_shops)
            }
            else -> {
                // This branch also runs when only non-favourites are selected, so the favourites
                // text is then built with a count of 0.
                var summary = context.resources.getQuantityString(
                    ResourceIds11.favourite_shops_count,
                    numOfSelectedFavourites,
                    numOfSelectedFavourites
                )
                // The other-shops text is appended after a comma only when its count is above
                // zero.
                if (numOfSelectedNotFavourites > 0) {
                    val allBrands = context.getString(
                        ResourceIds13.other_selected_shops_count,
                        numOfSelectedNotFavourites
                    )
                    summary += ", $allBrands"
                }
                summary
            }
        }
    }
}
