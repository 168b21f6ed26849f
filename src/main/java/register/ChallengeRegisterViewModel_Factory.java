/*
 * Builds the view model by combining the two values known only at runtime with three collaborators
 * drawn from providers. get takes the uuid and challenge id and asks each provider for an instance
 * on every call. It then hands everything to newInstance, which calls the Kotlin constructor.
 * ChallengeRegisterViewModel_Factory_Impl wraps an instance of this class to serve as
 * ChallengeRegisterViewModel.Factory.
 */
package register;

import javax.inject.Provider;
import preferences.ChallengeUuidSaver;
import progress.ChallengeProgressQueueRemover;
import registration.RegisterUserInChallengeUseCase;

/** Builds the register view model from the challenge's uuid and id and the injected collaborators. */
public final class ChallengeRegisterViewModel_Factory {
  private final Provider<RegisterUserInChallengeUseCase> registerUserInChallengeUseCaseProvider;

  private final Provider<ChallengeUuidSaver> challengeUuidSaverProvider;

  private final Provider<ChallengeProgressQueueRemover> challengeProgressQueueRemoverProvider;

  public ChallengeRegisterViewModel_Factory(
      Provider<RegisterUserInChallengeUseCase> registerUserInChallengeUseCaseProvider,
      Provider<ChallengeUuidSaver> challengeUuidSaverProvider,
      Provider<ChallengeProgressQueueRemover> challengeProgressQueueRemoverProvider) {
    this.registerUserInChallengeUseCaseProvider = registerUserInChallengeUseCaseProvider;
    this.challengeUuidSaverProvider = challengeUuidSaverProvider;
    this.challengeProgressQueueRemoverProvider = challengeProgressQueueRemoverProvider;
  }

  /**
   * Each call creates a new view model. Whether its collaborators are shared depends only on what
   * the providers return.
   */
  public ChallengeRegisterViewModel get(String challengeUuid, int challengeId) {
    return newInstance(challengeUuid, challengeId, registerUserInChallengeUseCaseProvider.get(),
        challengeUuidSaverProvider.get(), challengeProgressQueueRemoverProvider.get());
  }

  public static ChallengeRegisterViewModel_Factory create(
      Provider<RegisterUserInChallengeUseCase> registerUserInChallengeUseCaseProvider,
      Provider<ChallengeUuidSaver> challengeUuidSaverProvider,
      Provider<ChallengeProgressQueueRemover> challengeProgressQueueRemoverProvider) {
    return new ChallengeRegisterViewModel_Factory(registerUserInChallengeUseCaseProvider, challengeUuidSaverProvider,
        challengeProgressQueueRemoverProvider);
  }

  /**
   * The argument order must match the Kotlin constructor: uuid, id, use case, uuid saver, queue
   * remover.
   */
  public static ChallengeRegisterViewModel newInstance(String challengeUuid, int challengeId,
      RegisterUserInChallengeUseCase registerUserInChallengeUseCase, ChallengeUuidSaver challengeUuidSaver,
      ChallengeProgressQueueRemover challengeProgressQueueRemover) {
    return new ChallengeRegisterViewModel(challengeUuid, challengeId, registerUserInChallengeUseCase, challengeUuidSaver,
        challengeProgressQueueRemover);
  }
}
