/*
 * Static provider that passes the summary preferences to the module's
 * provideChallengeAccomplishedEventUpdater and returns the updater.
 */
package summarymodule;

import app.preferences.ChallengeSummaryModule;
import challenge.summary.state.ChallengeSummaryPreferences;
import challengeevents.ChallengeAccomplishedEventUpdater;
import dagger.internal.Preconditions;

public final class ChallengeSummaryModule_ProvideChallengeAccomplishedEventUpdaterFactory {
  private ChallengeSummaryModule_ProvideChallengeAccomplishedEventUpdaterFactory() {
  }

  public static ChallengeAccomplishedEventUpdater provideChallengeAccomplishedEventUpdater(ChallengeSummaryModule instance, ChallengeSummaryPreferences preferences) {
    // A null result from the module throws a NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideChallengeAccomplishedEventUpdater(preferences));
  }
}
