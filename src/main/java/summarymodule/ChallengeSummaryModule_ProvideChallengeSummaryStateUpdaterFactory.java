/*
 * Static provider that passes the summary preferences to the module's
 * provideChallengeSummaryStateUpdater and returns the updater.
 */
package summarymodule;

import app.preferences.ChallengeSummaryModule;
import challenge.summary.state.ChallengeSummaryPreferences;
import challenge.summary.state.ChallengeSummaryStateUpdater;
import dagger.internal.Preconditions;

public final class ChallengeSummaryModule_ProvideChallengeSummaryStateUpdaterFactory {
  private ChallengeSummaryModule_ProvideChallengeSummaryStateUpdaterFactory() {
  }

  public static ChallengeSummaryStateUpdater provideChallengeSummaryStateUpdater(ChallengeSummaryModule instance, ChallengeSummaryPreferences preferences) {
    // A null result from the module throws a NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideChallengeSummaryStateUpdater(preferences));
  }
}
