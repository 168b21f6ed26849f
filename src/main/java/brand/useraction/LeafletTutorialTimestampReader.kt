/*
 * Reads a brand's leaflet tutorial timestamp, which BrandUserActionPreferences returns as 0 when
 * unset.
 */
package brand.useraction

interface LeafletTutorialTimestampReader {
    fun getLeafletTutorialTimestampForBrand(brandId: Long): Long
}
