/*
 * Value pairing a target page index with whether to animate.
 */
package dornetec

data class SwipeToPageData(val pageIndex: Int, val withAnimation: Boolean)
