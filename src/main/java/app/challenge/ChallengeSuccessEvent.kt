package app.challenge

import tracking.events.AnalyticsEvent

class ChallengeSuccessEvent : AnalyticsEvent() {
    /**
     * Changing this string sends the event under a different name.
     */
    override fun getName() = "dortavia_challenge_experiment_3_success"
}
