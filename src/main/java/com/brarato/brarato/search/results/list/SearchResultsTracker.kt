/*
 * Sends the tracking URLs of recommended search results through TrackUrlCaller, either on a click
 * or for a batch of views.
 */
package com.brarato.brarato.search.results.list

import app.tracking2.TrackUrlCaller

class SearchResultsTracker(
    private val trackUrlCaller: TrackUrlCaller
) {

    fun trackClick(item: SearchResultsItem.RecommendedItem) {
        trackUrlCaller.callTrackUrls(item.clickTrackingUrls)
    }

    fun trackViews(items: List<SearchResultsItem.RecommendedItem>) {
        // distinct keeps one copy of each URL, so items listing [A, B] and [B] yield [A, B].
        val viewUrls = items.asSequence()
            .flatMap { item -> item.viewTrackingUrls }
            .distinct()
            .toList()
        trackUrlCaller.callTrackUrls(viewUrls)
    }
}
