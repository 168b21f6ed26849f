/*
 * Each create call returns a fresh QuestBannerClickedEventImpl typed as AnalyticsEvent.
 */
package com.brarato.dortavia.challenge.screens.summary.tracking.util

import app.challenge3.QuestBannerClickedEventCreator
import analytics.AnalyticsEvent

class QuestBannerClickedEventCreatorImpl : QuestBannerClickedEventCreator {

    override fun create(): AnalyticsEvent = QuestBannerClickedEventImpl()
}
