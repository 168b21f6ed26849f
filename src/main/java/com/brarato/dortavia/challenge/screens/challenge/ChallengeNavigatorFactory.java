/*
 * Adapts ChallengeViewModelCreator to ChallengeViewModel.Factory: create passes the challenge id
 * to the creator and returns its view model. provide wraps one adapter in an InstanceFactory, so
 * every get on the returned Provider gives back that same adapter.
 */
package com.brarato.dortavia.challenge.screens.challenge;

import challengevm.ChallengeViewModelCreator;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class ChallengeNavigatorFactory implements ChallengeViewModel.Factory {
    private final ChallengeViewModelCreator delegate;

    ChallengeNavigatorFactory(final ChallengeViewModelCreator delegate) {
        this.delegate = delegate;
    }

    @Override
    public ChallengeViewModel create(final String challengeId) {
        return this.delegate.create(challengeId);
    }

    public static Provider<ChallengeViewModel.Factory> provide(final ChallengeViewModelCreator delegate) {
        return InstanceFactory.create(new ChallengeNavigatorFactory(delegate));
    }
}
