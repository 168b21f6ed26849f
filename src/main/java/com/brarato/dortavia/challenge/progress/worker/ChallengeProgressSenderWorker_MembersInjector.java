/*
 * Fills the four dependency fields of a ChallengeProgressSenderWorker that already exists. The
 * constructor keeps one provider per field, and injectMembers asks each provider for a value once
 * per call. It then hands each value to a static setter that writes the matching field directly,
 * so the fields must be reachable from this package.
 */
package com.brarato.dortavia.challenge.progress.worker;

import dagger.MembersInjector;
import javax.inject.Provider;
import preferences.ChallengeUuidProvider;
import progress.ChallengeProgressQueueRemover;
import progress.ChallengeProgressUploader;
import progress.ChallengesProgressProvider;

public final class ChallengeProgressSenderWorker_MembersInjector implements MembersInjector<ChallengeProgressSenderWorker> {
  private final Provider<ChallengesProgressProvider> challengesProgressProvider;

  private final Provider<ChallengeProgressQueueRemover> challengeProgressRemoverProvider;

  private final Provider<ChallengeProgressUploader> challengeProgressUploaderProvider;

  private final Provider<ChallengeUuidProvider> challengeUuidProvider;

  /**
   * The providers are stored, not called, here. Values are fetched only when injectMembers runs,
   * so building this injector needs none of the four dependencies to exist yet.
   */
  public ChallengeProgressSenderWorker_MembersInjector(Provider<ChallengesProgressProvider> challengesProgressProvider,
      Provider<ChallengeProgressQueueRemover> challengeProgressRemoverProvider,
      Provider<ChallengeProgressUploader> challengeProgressUploaderProvider,
      Provider<ChallengeUuidProvider> challengeUuidProvider) {
    this.challengesProgressProvider = challengesProgressProvider;
    this.challengeProgressRemoverProvider = challengeProgressRemoverProvider;
    this.challengeProgressUploaderProvider = challengeProgressUploaderProvider;
    this.challengeUuidProvider = challengeUuidProvider;
  }

  @Override
  public void injectMembers(ChallengeProgressSenderWorker instance) {
    // The fields are set in this fixed order. A provider that throws leaves the later fields
    // unset.
    injectAllChallengesProgressQueueProvider(instance, challengesProgressProvider.get());
    injectChallengeProgressQueueRemover(instance, challengeProgressRemoverProvider.get());
    injectChallengeProgressUploader(instance, challengeProgressUploaderProvider.get());
    injectChallengeUuidProvider(instance, challengeUuidProvider.get());
  }

  /**
   * The setter's name differs from the field it writes, which is challengesProgressProvider.
   * Callers must use this name as it stands.
   */
  public static void injectAllChallengesProgressQueueProvider(ChallengeProgressSenderWorker instance,
      ChallengesProgressProvider challengesProgressProvider) {
    instance.challengesProgressProvider = challengesProgressProvider;
  }

  /**
   * Writes the field challengeProgressRemover, whose name also differs from its type
   * ChallengeProgressQueueRemover.
   */
  public static void injectChallengeProgressQueueRemover(ChallengeProgressSenderWorker instance,
      ChallengeProgressQueueRemover challengeProgressRemover) {
    instance.challengeProgressRemover = challengeProgressRemover;
  }

  public static void injectChallengeProgressUploader(ChallengeProgressSenderWorker instance,
      ChallengeProgressUploader challengeProgressUploader) {
    instance.challengeProgressUploader = challengeProgressUploader;
  }

  public static void injectChallengeUuidProvider(ChallengeProgressSenderWorker instance,
      ChallengeUuidProvider challengeUuidProvider) {
    instance.challengeUuidProvider = challengeUuidProvider;
  }
}
