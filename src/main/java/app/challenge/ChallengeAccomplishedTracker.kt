/*
 * Sends the challenge success analytics event only while a stored accomplished flag is unset, and
 * sets that flag after sending.
 */
package app.challenge

import challengeevents.ChallengeAccomplishedEventReader
import challengeevents.ChallengeAccomplishedEventUpdater
import analytics.AppTracker

class ChallengeAccomplishedTracker(
    private val appTracker: AppTracker,
    private val challengeAccomplishedEventReader: ChallengeAccomplishedEventReader,
    private val challengeAccomplishedEventUpdater: ChallengeAccomplishedEventUpdater
) {

    fun trackIfNotAccomplished() {
        if (challengeAccomplishedEventReader.isChallengeAccomplished()) return
        // Tracking comes before marking, so if track throws, the flag stays unset and a later call
        // tries again.
        appTracker.track(ChallengeSuccessEvent())
        challengeAccomplishedEventUpdater.markChallengeAccomplished()
    }
}
