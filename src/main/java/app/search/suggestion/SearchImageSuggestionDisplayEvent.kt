package app.search.suggestion

/**
 * Event triggered when a suggestion on search image is displayed.
 *
 * @param suggestionId The ID of the suggestion that was displayed.
 */
class SearchImageSuggestionDisplayEvent(suggestionId: String) : SuggestionEvent(suggestionId) {

    /**
     * Only the event name differs from the click event; the parameters come from SuggestionEvent.
     */
    companion object {}

    // Name of the event, used for analytics tracking
    override val name: String = "search_image_suggestion_display"
}
