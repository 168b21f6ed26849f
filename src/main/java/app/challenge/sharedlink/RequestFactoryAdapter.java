/*
 * Makes a RequestFactory usable through the ChallengeShareLinkViewModelFactory interface by
 * passing each create(challengeId) on to createFor.
 */
package app.challenge.sharedlink;

import dagger.internal.InstanceFactory;

public final class RequestFactoryAdapter implements ChallengeShareLinkViewModel.ChallengeShareLinkViewModelFactory {

    private final RequestFactory requestFactory;

    RequestFactoryAdapter(RequestFactory requestFactory) {
        this.requestFactory = requestFactory;
    }

    @Override
    public ChallengeShareLinkViewModel create(String challengeId) {
        return requestFactory.createFor(challengeId);
    }

    public static dagger.internal.Provider<ChallengeShareLinkViewModel.ChallengeShareLinkViewModelFactory> asProvider(
            final RequestFactory requestFactory) {
        // InstanceFactory returns this one adapter on every get, so all consumers share it and its
        // RequestFactory.
        return InstanceFactory.create(new RequestFactoryAdapter(requestFactory));
    }
}
