package com.brarato.dortavia.challenge.screens.introduction;

import app.challenge3.ChallengeIntentFactory;

import javax.inject.Provider;

/**
 * Static setters for ChallengeIntroductionActivity. The view-model factory is set as a
 * Provider, not as a ready factory.
 */
public final class ChallengeIntroductionActivityInjector {
    public static void injectPresenter(
            final ChallengeIntroductionActivity instance, final ChallengeIntentFactory presenter) {
        instance.challengeIntentFactory = presenter;
    }

    public static void injectProviderFactory(
            final ChallengeIntroductionActivity instance, final Provider<ChallengeIntroductionViewModel.AssistedFactory> factoryProvider) {
        instance.viewModelFactory = factoryProvider;
    }
}
