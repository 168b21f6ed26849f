package app.challenge3

import analytics.AnalyticsEvent

/** Makes the event sent when the challenge (quest) banner is tapped. */
interface QuestBannerClickedEventCreator {
    fun create(): AnalyticsEvent
}
