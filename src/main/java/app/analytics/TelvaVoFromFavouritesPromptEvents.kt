package app.analytics

import analytics.AnalyticsEvent
import analytics.EventParameter
import analytics.IntParameter

/** Sent the first time the new-leaflets-from-favourites prompt is shown. */
class TelvaVoFromFavouritesPromptShownEvent : AnalyticsEvent() {
    override val name: String get() = "new_leaflets_from_favourites_prompt_shown"
}

/** Sent on the first click of the prompt, with how many times it was seen before. */
class TelvaVoFromFavouritesPromptClickedEvent(viewsBeforeClick: Int) : AnalyticsEvent() {
    override val name: String get() = "new_leaflets_from_favourites_prompt_clicked"
    override val parameters: List<EventParameter<*>> = listOf(IntParameter("views_before_click", viewsBeforeClick))
}
