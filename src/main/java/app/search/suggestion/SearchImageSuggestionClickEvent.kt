package app.search.suggestion

/**
 * Event triggered when a suggestion on search image is clicked.
 *
 * @param suggestionId The ID of the suggestion that was clicked.
 */
class SearchImageSuggestionClickEvent(suggestionId: String) : SuggestionEvent(suggestionId) {

    /**
     * Only the event name differs from the display event; the suggestion ID parameter comes from
     * SuggestionEvent.
     */
    companion object {}

    // Name of the event, used for analytics tracking
    override val name: String = "search_image_suggestion_click"
}
