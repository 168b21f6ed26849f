/*
 * Separate read and mark roles for the accomplished-event flag, both implemented by
 * ChallengeSummaryPreferences.
 */
package challengeevents

interface ChallengeAccomplishedEventReader {
    fun isChallengeAccomplished(): Boolean
}

interface ChallengeAccomplishedEventUpdater {
    fun markChallengeAccomplished()
}
