package app.challenge.sharedlink;

import Lt.e_2;

/**
 * Adapts RequestFactory to ChallengeShareLinkViewModelFactory. create delegates unchanged to
 * createFor.
 */
public final class RequestFactoryAdapter implements ChallengeShareLinkViewModel.ChallengeShareLinkViewModelFactory {

    private final RequestFactory requestFactory;

    /**
     * Package-private, so outside this package instances come only from asProvider.
     */
    RequestFactoryAdapter(RequestFactory requestFactory) {
        this.requestFactory = requestFactory;
    }

    @Override
    public ChallengeShareLinkViewModel create(String challengeId) {
        return requestFactory.createFor(challengeId);
    }

    public static Lt.g_2<ChallengeShareLinkViewModel.ChallengeShareLinkViewModelFactory> asProvider(
            final RequestFactory requestFactory) {
        return e_2.a(new RequestFactoryAdapter(requestFactory));
    }
}
