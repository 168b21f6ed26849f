/*
 * Creates ChallengeDetailsViewModel instances. The caller supplies the uuid, and the use case,
 * tracker and uuid saver come from providers held since construction. create wraps the three
 * providers in a new factory. get resolves each provider and passes the values with the uuid to
 * newInstance, which calls the view model's constructor. Nothing is cached here, so whether two
 * view models share a collaborator depends only on what each provider returns.
 */
package details;

import analytics.AppTracker;
import app.challenge.details.GetChallengeDetailsUseCase;
import javax.inject.Provider;
import preferences.ChallengeUuidSaver;

/** Builds the details view model from the challenge's uuid and the injected collaborators. */
public final class ChallengeDetailsViewModel_Factory {
  private final Provider<GetChallengeDetailsUseCase> getChallengeDetailsUseCaseProvider;

  private final Provider<AppTracker> trackerProvider;

  private final Provider<ChallengeUuidSaver> challengeUuidSaverProvider;

  public ChallengeDetailsViewModel_Factory(
      Provider<GetChallengeDetailsUseCase> getChallengeDetailsUseCaseProvider,
      Provider<AppTracker> trackerProvider, Provider<ChallengeUuidSaver> challengeUuidSaverProvider) {
    this.getChallengeDetailsUseCaseProvider = getChallengeDetailsUseCaseProvider;
    this.trackerProvider = trackerProvider;
    this.challengeUuidSaverProvider = challengeUuidSaverProvider;
  }

  /**
   * Calls get on every provider anew for each view model, in the order use case, tracker, saver.
   */
  public ChallengeDetailsViewModel get(String challengeUuid) {
    return newInstance(challengeUuid, getChallengeDetailsUseCaseProvider.get(), trackerProvider.get(),
        challengeUuidSaverProvider.get());
  }

  public static ChallengeDetailsViewModel_Factory create(
      Provider<GetChallengeDetailsUseCase> getChallengeDetailsUseCaseProvider,
      Provider<AppTracker> trackerProvider, Provider<ChallengeUuidSaver> challengeUuidSaverProvider) {
    return new ChallengeDetailsViewModel_Factory(getChallengeDetailsUseCaseProvider, trackerProvider,
        challengeUuidSaverProvider);
  }

  public static ChallengeDetailsViewModel newInstance(String challengeUuid,
      GetChallengeDetailsUseCase getChallengeDetailsUseCase, AppTracker tracker,
      ChallengeUuidSaver challengeUuidSaver) {
    return new ChallengeDetailsViewModel(challengeUuid, getChallengeDetailsUseCase, tracker, challengeUuidSaver);
  }
}
