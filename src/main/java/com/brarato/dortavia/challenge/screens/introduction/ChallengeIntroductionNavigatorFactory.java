/*
 * Adapts ChallengeIntroductionViewModelCreator to ChallengeIntroductionViewModel.AssistedFactory,
 * forwarding the challenge id unchanged and returning the creator's view model. provide wraps one
 * adapter in an InstanceFactory, and each get on that Provider returns the same adapter. The
 * adapter keeps no state besides the creator it was built with.
 */
package com.brarato.dortavia.challenge.screens.introduction;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import introduction.ChallengeIntroductionViewModelCreator;

public final class ChallengeIntroductionNavigatorFactory implements ChallengeIntroductionViewModel.AssistedFactory {
    private final ChallengeIntroductionViewModelCreator delegate;

    ChallengeIntroductionNavigatorFactory(final ChallengeIntroductionViewModelCreator delegate) {
        this.delegate = delegate;
    }

    @Override
    public ChallengeIntroductionViewModel create(final String challengeId) {
        return this.delegate.create(challengeId);
    }

    public static Provider<ChallengeIntroductionViewModel.AssistedFactory> provide(final ChallengeIntroductionViewModelCreator delegate) {
        return InstanceFactory.create(new ChallengeIntroductionNavigatorFactory(delegate));
    }
}
