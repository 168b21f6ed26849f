/*
 * Analytics event with a fixed name, created and sent by ChallengeAccomplishedTracker.
 */
package app.challenge

import analytics.AnalyticsEvent

class ChallengeSuccessEvent : AnalyticsEvent() {
    override val name = "dortavia_challenge_experiment_3_success"
}
