/*
 * Reads how many times a brand cell has been shown for a given brand id.
 */
package dorviza

interface BrandCellShownReader {
    fun getBrandCellShownCount(brandId: Long): Int
}
