/*
 * Supplies a challenge-summary preferences store and exposes it under six reader, updater and
 * remover interfaces. When these providers are given the same instance, all six read and write the
 * same storage. Each interface provider returns its argument unchanged, which compiles only
 * because the store type implements that interface.
 */
package app.preferences

import challenge.summary.state.ChallengeAccomplishedEventInfoRemover
import challengeevents.ChallengeAccomplishedEventReader
import challengeevents.ChallengeAccomplishedEventUpdater
import challenge.summary.state.ChallengeSummaryRemovePreferences
import challenge.summary.state.ChallengeSummaryStateReader
import challenge.summary.state.ChallengeSummaryStateUpdater
import challenge.summary.state.ChallengeSummaryPreferences as PreferencesStore
import storage.Modifier

class ChallengeSummaryModule {

    fun provideChallengeAccomplishedEventInfoRemover(preferences: PreferencesStore): ChallengeAccomplishedEventInfoRemover =
        preferences

    fun provideChallengeAccomplishedEventReader(preferences: PreferencesStore): ChallengeAccomplishedEventReader =
        preferences

    fun provideChallengeAccomplishedEventUpdater(preferences: PreferencesStore): ChallengeAccomplishedEventUpdater =
        preferences

    fun provideModule(modifier: Modifier): PreferencesStore {
        // Each call builds a new store over the given modifier, so the interfaces share storage
        // only if the caller reuses one instance.
        return PreferencesStore(modifier)
    }

    fun provideChallengeSummaryRemovePreferences(preferences: PreferencesStore): ChallengeSummaryRemovePreferences =
        preferences

    fun provideChallengeSummaryStateReader(preferences: PreferencesStore): ChallengeSummaryStateReader =
        preferences

    fun provideChallengeSummaryStateUpdater(preferences: PreferencesStore): ChallengeSummaryStateUpdater =
        preferences
}
