/*
 * Value-style promoted leaflet for a last page, adding a page index and an expiration status to
 * the base leaflet fields. Equality, hashing and text form are hand-written over the same five
 * fields, so two items built from equal data compare equal and hash alike.
 */
package app.di.leaflet

import com.brarato.brarato2.activities.display.leaflet.fragment.page.last.LeafletExpirationStatus
import com.brarato.brarato2.model.PromotedLeaflet

class PromotedLeafletOnLastPage(
    override val leafletId: Long,
    val pageIndex: Int,
    private val leafletPageUri: String?,
    override val brandLogoUri: String?,
    val leafletExpirationStatus: LeafletExpirationStatus?
) : PromotedLeaflet(leafletId, leafletPageUri, brandLogoUri) {
    /**
     * Also compares the private page uri, which only this class can read; a plain PromotedLeaflet
     * is never equal to this because of the type check.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is PromotedLeafletOnLastPage) {
            return false
        }

        return leafletId == other.leafletId &&
            pageIndex == other.pageIndex &&
            leafletPageUri == other.leafletPageUri &&
            brandLogoUri == other.brandLogoUri &&
            leafletExpirationStatus == other.leafletExpirationStatus
    }

    /**
     * Uses the usual 31-multiplier fold with 0 for null, for example leafletId 5, pageIndex 2 and
     * all else null gives 157, then 4867, 150877 and 4677187.
     */
    override fun hashCode(): Int {
        var result = leafletId.hashCode()
        result = 31 * result + pageIndex.hashCode()
        result = 31 * result + (leafletPageUri?.hashCode() ?: 0)
        result = 31 * result + (brandLogoUri?.hashCode() ?: 0)
        result = 31 * result + (leafletExpirationStatus?.hashCode() ?: 0)

        return result
    }

    override fun toString(): String =
        "PromotedLeafletOnLastPage(leafletId=$leafletId, " +
            "pageIndex=$pageIndex, leafletPageUri=$leafletPageUri, " +
            "brandLogoUri=$brandLogoUri, leafletStatus=$leafletExpirationStatus)"
}
