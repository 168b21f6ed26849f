package sorting

/** The order of search results; [apiValue] is how a search request names it (none: the server's own order). */
enum class SortType(val apiValue: String?) {
    NOTHING(null),
    ACCURACY("RELEVANCE"),
    PRICE("PRICE"),
    POPULARITY("POPULARITY");

    companion object {
        /** The sort a search result names; null for one the app doesn't know. */
        fun fromSort(sort: String?): SortType? = entries.firstOrNull { it.apiValue != null && it.apiValue == sort }
    }
}
