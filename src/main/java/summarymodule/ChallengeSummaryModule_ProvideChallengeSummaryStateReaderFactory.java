/*
 * Static provider that passes the summary preferences to the module's
 * provideChallengeSummaryStateReader and returns the reader.
 */
package summarymodule;

import app.preferences.ChallengeSummaryModule;
import challenge.summary.state.ChallengeSummaryPreferences;
import challenge.summary.state.ChallengeSummaryStateReader;
import dagger.internal.Preconditions;

public final class ChallengeSummaryModule_ProvideChallengeSummaryStateReaderFactory {
  private ChallengeSummaryModule_ProvideChallengeSummaryStateReaderFactory() {
  }

  public static ChallengeSummaryStateReader provideChallengeSummaryStateReader(ChallengeSummaryModule instance, ChallengeSummaryPreferences preferences) {
    // A null result from the module throws a NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideChallengeSummaryStateReader(preferences));
  }
}
