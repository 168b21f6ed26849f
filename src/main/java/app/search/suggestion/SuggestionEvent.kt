package app.search.suggestion

import analytics.AnalyticsEvent
import analytics.EventParameter
import analytics.StringParameter as StringEventParameter

/**
 * Base class for suggestion analytics events.
 *
 * This class provides a base implementation for analytics events related to search suggestions.
 * It includes a common parameter for the suggestion ID.
 *
 * @param suggestionId The ID of the suggestion associated with the event.
 */
abstract class SuggestionEvent(suggestionId: String) : AnalyticsEvent() {

    companion object

    // List of event parameters, containing the suggestion ID
    private val parameterList: List<EventParameter<*>> = listOf(
        StringEventParameter("ad_suggestion_id", suggestionId)
    )

    /**
     * Every subclass reports exactly one parameter, ad_suggestion_id, built once per event and
     * returned on each read.
     */
    override val parameters: List<EventParameter<*>>
        get() = parameterList
}
