package searchsuggestion

/** The host of the suggestions list: told which suggestion the user picked. */
interface SearchSuggestionListener {
    fun onSuggestionSelected(suggestion: String)
}
