/*
 * Fills the ChallengeAppInstalledUploader field of a ChallengeAppInstallSenderWorker that already
 * exists. injectMembers takes one value from the provider at each call and passes it to the static
 * setter. The setter writes the field directly, so the field must be reachable from this package
 * and stays unset until injection runs.
 */
package com.brarato.dortavia.challenge.progress.worker;

import app.challenge2.ChallengeAppInstalledUploader;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class ChallengeAppInstallSenderWorker_MembersInjector implements MembersInjector<ChallengeAppInstallSenderWorker> {
  private final Provider<ChallengeAppInstalledUploader> challengeAppInstalledUploaderProvider;

  public ChallengeAppInstallSenderWorker_MembersInjector(Provider<ChallengeAppInstalledUploader> challengeAppInstalledUploaderProvider) {
    this.challengeAppInstalledUploaderProvider = challengeAppInstalledUploaderProvider;
  }

  @Override
  public void injectMembers(ChallengeAppInstallSenderWorker instance) {
    injectChallengeAppInstalledUploader(instance, challengeAppInstalledUploaderProvider.get());
  }

  public static void injectChallengeAppInstalledUploader(ChallengeAppInstallSenderWorker instance,
      ChallengeAppInstalledUploader challengeAppInstalledUploader) {
    instance.challengeAppInstalledUploader = challengeAppInstalledUploader;
  }
}
