/*
 * Write side for per-brand change flags and the last interaction time.
 */
package app.favourites

interface BrandInfoWriter {
    fun markBrandInfoChanged(brandId: Long)
    fun clearBrandInfoChanged(brandId: Long)
    fun setLastInteractionAt(timestamp: Long)
}
