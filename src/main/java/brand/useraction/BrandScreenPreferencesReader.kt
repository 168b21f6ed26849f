/*
 * Read side for brand screen entry counts (total and per brand), per-brand leaflet entry counts
 * and their reset times.
 */
package brand.useraction

interface BrandScreenPreferencesReader {
    fun getLastResetLeafletEntersTimestamp(brandId: Long): Long
    fun getBrandScreenEntersForBrand(brandId: Long): Int
    fun getBrandScreenEnters(): Int
    fun getLeafletEntersForBrand(brandId: Long): Int
}
