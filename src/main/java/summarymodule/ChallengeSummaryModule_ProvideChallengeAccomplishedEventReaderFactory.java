/*
 * Static provider that passes the summary preferences to the module's
 * provideChallengeAccomplishedEventReader and returns the reader.
 */
package summarymodule;

import app.preferences.ChallengeSummaryModule;
import challenge.summary.state.ChallengeSummaryPreferences;
import challengeevents.ChallengeAccomplishedEventReader;
import dagger.internal.Preconditions;

public final class ChallengeSummaryModule_ProvideChallengeAccomplishedEventReaderFactory {
  private ChallengeSummaryModule_ProvideChallengeAccomplishedEventReaderFactory() {
  }

  public static ChallengeAccomplishedEventReader provideChallengeAccomplishedEventReader(ChallengeSummaryModule instance, ChallengeSummaryPreferences preferences) {
    // A null result from the module throws a NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideChallengeAccomplishedEventReader(preferences));
  }
}
