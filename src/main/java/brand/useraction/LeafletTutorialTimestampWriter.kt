/*
 * Stores one brand's leaflet tutorial timestamp, replacing any earlier value.
 */
package brand.useraction

interface LeafletTutorialTimestampWriter {
    fun setLeafletTutorialTimestampForBrand(brandId: Long, timestamp: Long)
}
