/*
 * Read side for whether the brand favourites tutorial was shown, how often overall and per brand,
 * and when.
 */
package brand.useraction

interface BrandTutorialPreferencesReader {
    fun isBrandFavouritesTutorialShown(): Boolean
    fun getBrandFavouritesTutorialShownCount(): Int
    fun getBrandFavouritesTutorialTimestamp(): Long
    fun getBrandFavouritesTutorialShownCountForBrand(brandId: Long): Int
}
