/*
 * Describes a leaflet the user last viewed, with its reading progress computed once when the
 * object is built.
 */
package app.profile

import kotlin.math.roundToInt

data class LastSeenLeaflet(
    val leafletId: Long,
    val shopId: Long,
    val leafletImageUrl: String,
    val leafletPagesCount: Int,
    val lastSeenPageNumber: Int
) {
    val progress: Float = calculateProgress()

    /**
     * Divides the last seen page by the page count and rounds to two decimals. For example, page 3
     * of 7 gives 0.4286, then 42.857, which rounds to 43 and becomes 0.43.
     */
    private fun calculateProgress(): Float {
        val progress = lastSeenPageNumber.toFloat() / leafletPagesCount
        val percent = 100f
        return (progress * percent).roundToInt() / percent
    }
}
