// Stand-in for the Google Ad Manager (GAM) banner SDK wrapper, which can't be had here: the banner's largest
// height, the standard GAM sizes (90dp leaderboard on tablets, 50dp banner elsewhere).
package adsize

import android.content.Context

class MaxAdHeightProvider {

    fun getMaxHeight(context: Context, isTablet: Boolean): Int =
        ((if (isTablet) 90 else 50) * context.resources.displayMetrics.density).toInt()
}
