/*
 * Write side for per-brand leaflet entry counters, their reset times, and brand screen entry
 * counts.
 */
package brand.useraction

interface BrandScreenPreferencesWriter {
    fun resetLeafletEntersForBrand(brandId: Long)
    fun resetLeafletEntersForBrandAt(brandId: Long, timestamp: Long)
    fun incrementLeafletEntersForBrand(brandId: Long)
    fun onBrandScreenEntered(brandId: Long)
}
