/*
 * Builds a ChallengeViewModel from a deep link given per call and a resolver taken from the
 * provider at that moment.
 */
package challengevm;

import com.brarato.dortavia.challenge.screens.challenge.ChallengeViewModel;
import com.brarato.dortavia.challenge.screens.challenge.DeeplinkResolver;
import javax.inject.Provider;

/** Dagger's assisted factory of ChallengeViewModel: the link comes per call, the resolver from its provider. */
public final class ChallengeViewModelCreator {
  private final Provider<DeeplinkResolver> challengeDeeplinkResolverProvider;

  private ChallengeViewModelCreator(Provider<DeeplinkResolver> challengeDeeplinkResolverProvider) {
    this.challengeDeeplinkResolverProvider = challengeDeeplinkResolverProvider;
  }

  public ChallengeViewModel create(String challengeDeeplink) {
    // Provider.get runs on each create call, not at construction, so the resolver is fetched only
    // when a view model is made.
    return new ChallengeViewModel(challengeDeeplink, challengeDeeplinkResolverProvider.get());
  }

  /**
   * This static create stands in for the private constructor; it takes the provider, not a link.
   */
  public static ChallengeViewModelCreator create(Provider<DeeplinkResolver> challengeDeeplinkResolverProvider) {
    return new ChallengeViewModelCreator(challengeDeeplinkResolverProvider);
  }
}
