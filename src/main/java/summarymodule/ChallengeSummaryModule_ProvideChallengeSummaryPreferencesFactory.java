/*
 * Static provider that builds the summary preferences on the shared Modifier by calling the
 * module's provideModule.
 */
package summarymodule;

import app.preferences.ChallengeSummaryModule;
import challenge.summary.state.ChallengeSummaryPreferences;
import dagger.internal.Preconditions;
import storage.Modifier;

public final class ChallengeSummaryModule_ProvideChallengeSummaryPreferencesFactory {
  private ChallengeSummaryModule_ProvideChallengeSummaryPreferencesFactory() {
  }

  public static ChallengeSummaryPreferences provideChallengeSummaryPreferences(ChallengeSummaryModule instance, Modifier modifier) {
    // A null result from provideModule throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideModule(modifier));
  }
}
