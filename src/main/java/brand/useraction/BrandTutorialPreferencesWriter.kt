/*
 * Records brand favourites tutorial showings and the time of the last one.
 */
package brand.useraction

interface BrandTutorialPreferencesWriter {
    fun markBrandFavouritesTutorialShown(brandId: Long)
    fun setBrandFavouritesTutorialTimestamp(timestamp: Long)
}
