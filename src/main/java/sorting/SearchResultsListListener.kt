package sorting

import com.brarato.brarato2.activities.deeplink.source.ActivitySource

/** Told by the search results list when its view is gone. */
interface SearchResultsListListener {
    fun onResultsListDestroyed(activitySource: ActivitySource?)
}
