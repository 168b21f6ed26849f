/*
 * Adds one to the stored count of brand cell shows for a brand.
 */
package dorviza

interface BrandCellShownWriter {
    fun incrementBrandCellShownCount(brandId: Long)
}
