package events

/** The counter of filters in use, in the header of the search results. */
sealed class SearchSummaryState {
    data object Hidden : SearchSummaryState()
    data class Visible(val summary: Int) : SearchSummaryState()
}
