/*
 * Pairs an ad with the pager page index where it appears.
 */
package dornetec

data class PendingBannerForImpressionWithPagePosition(
    val pageIndex: Int,
    val dorneTecAdData: DorneTecAdData
)
