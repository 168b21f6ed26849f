/*
 * Chooses the page on which to reopen a last-seen leaflet and falls back to page 1 when the stored
 * page is past the end.
 */
package app.profile

class LastSeenPageCalculator {
    private companion object LastSeenDefaults {
        const val DEFAULT_LAST_SEEN_PAGE = 1
    }

    /**
     * Page 12 of 10 returns 1, while page 10 of 10 returns 10.
     */
    fun calculateLastSeenPage(lastSeenLeaflet: LastSeenLeaflet): Int =
        if (lastSeenLeaflet.lastSeenPageNumber > lastSeenLeaflet.leafletPagesCount) DEFAULT_LAST_SEEN_PAGE else lastSeenLeaflet.lastSeenPageNumber
}
