/*
 * Static provider that passes the summary preferences to the module's
 * provideChallengeSummaryRemovePreferences and returns the result.
 */
package summarymodule;

import app.preferences.ChallengeSummaryModule;
import challenge.summary.state.ChallengeSummaryPreferences;
import challenge.summary.state.ChallengeSummaryRemovePreferences;
import dagger.internal.Preconditions;

public final class ChallengeSummaryModule_ProvideChallengeSummaryRemovePreferencesFactory {
  private ChallengeSummaryModule_ProvideChallengeSummaryRemovePreferencesFactory() {
  }

  public static ChallengeSummaryRemovePreferences provideChallengeSummaryRemovePreferences(ChallengeSummaryModule instance, ChallengeSummaryPreferences preferences) {
    // A null result from the module throws a NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideChallengeSummaryRemovePreferences(preferences));
  }
}
