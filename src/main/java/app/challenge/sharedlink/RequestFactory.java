/*
 * Builds a ChallengeShareLinkViewModel for a challenge id given by the caller, together with a
 * GetChallengeSharedLinkUseCase. The static create only constructs the view model, and createFor
 * first takes a use case from the stored provider.
 */
package app.challenge.sharedlink;

import challenge.sharedlink.GetChallengeSharedLinkUseCase;

public final class RequestFactory {

    private final javax.inject.Provider<GetChallengeSharedLinkUseCase> useCaseProvider;

    public RequestFactory(final javax.inject.Provider<GetChallengeSharedLinkUseCase> useCaseProvider) {
        this.useCaseProvider = useCaseProvider;
    }

    public static RequestFactory of(final javax.inject.Provider<GetChallengeSharedLinkUseCase> useCaseProvider) {
        return new RequestFactory(useCaseProvider);
    }

    public static ChallengeShareLinkViewModel create(final String challengeId,
                                                     final GetChallengeSharedLinkUseCase getChallengeSharedLinkUseCase) {
        return new ChallengeShareLinkViewModel(challengeId, getChallengeSharedLinkUseCase);
    }

    public ChallengeShareLinkViewModel createFor(String challengeId) {
        // get is called on every request, so whether view models share one use case depends on how
        // the provider is scoped.
        return create(challengeId, useCaseProvider.get());
    }
}
