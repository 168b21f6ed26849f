/*
 * Static provider that passes the summary preferences to the module's
 * provideChallengeAccomplishedEventInfoRemover and returns the remover.
 */
package summarymodule;

import app.preferences.ChallengeSummaryModule;
import challenge.summary.state.ChallengeAccomplishedEventInfoRemover;
import challenge.summary.state.ChallengeSummaryPreferences;
import dagger.internal.Preconditions;

public final class ChallengeSummaryModule_ProvideChallengeAccomplishedEventInfoRemoverFactory {
  private ChallengeSummaryModule_ProvideChallengeAccomplishedEventInfoRemoverFactory() {
  }

  public static ChallengeAccomplishedEventInfoRemover provideChallengeAccomplishedEventInfoRemover(ChallengeSummaryModule instance, ChallengeSummaryPreferences preferences) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideChallengeAccomplishedEventInfoRemover(preferences));
  }
}
