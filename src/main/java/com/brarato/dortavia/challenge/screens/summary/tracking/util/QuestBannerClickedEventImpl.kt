package com.brarato.dortavia.challenge.screens.summary.tracking.util

import analytics.AnalyticsEvent

/** Sent when the challenge (quest) banner is tapped; it has no parameters. */
class QuestBannerClickedEventImpl : AnalyticsEvent() {
    override val name = "quest_banner_clicked"
}
