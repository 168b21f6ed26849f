/*
 * Keeps two independent boolean flags in the shared Modifier store: whether the summary was closed
 * and whether the accomplished event was tracked. Each read passes false as the default for a
 * missing key, each mark stores true, and each remove deletes only its own key. The class fills
 * six role interfaces, one per read, mark or remove.
 */
package challenge.summary.state

import challengeevents.ChallengeAccomplishedEventReader
import challengeevents.ChallengeAccomplishedEventUpdater
import storage.Modifier

interface ChallengeSummaryStateReader {
    fun isSummaryClosed(): Boolean
}

interface ChallengeSummaryStateUpdater {
    fun markSummaryClosed()
}

interface ChallengeSummaryRemovePreferences {
    fun removePreferences()
}

interface ChallengeAccomplishedEventInfoRemover {
    fun removeEventInfo()
}

/**
 * The challenge summary's state in the preferences: whether the user closed it, and whether the
 * challenge-accomplished event was already tracked.
 */
class ChallengeSummaryPreferences(private val modifier: Modifier) :
    ChallengeSummaryStateReader, ChallengeSummaryStateUpdater, ChallengeSummaryRemovePreferences,
    ChallengeAccomplishedEventInfoRemover, ChallengeAccomplishedEventReader, ChallengeAccomplishedEventUpdater {
    override fun isSummaryClosed(): Boolean = modifier.getBoolean(KEY_SUMMARY_CLOSED, false)

    override fun markSummaryClosed() = modifier.putBoolean(KEY_SUMMARY_CLOSED, true)

    /**
     * Despite its broad name, this clears only the closed flag; the accomplished-event flag stays
     * until removeEventInfo.
     */
    override fun removePreferences() = modifier.remove(KEY_SUMMARY_CLOSED)

    override fun isChallengeAccomplished(): Boolean = modifier.getBoolean(KEY_ACCOMPLISHED_TRACKED, false)

    override fun markChallengeAccomplished() = modifier.putBoolean(KEY_ACCOMPLISHED_TRACKED, true)

    override fun removeEventInfo() = modifier.remove(KEY_ACCOMPLISHED_TRACKED)

    private companion object {
        const val KEY_SUMMARY_CLOSED = "challenge_summary_closed"
        const val KEY_ACCOMPLISHED_TRACKED = "challenge_accomplished_tracked"
    }
}
