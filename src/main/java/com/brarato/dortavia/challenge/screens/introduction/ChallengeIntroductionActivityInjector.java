package com.brarato.dortavia.challenge.screens.introduction;

import app.challenge3.ChallengeIntentFactory;

import inject.InstanceProvider;

/**
 * Static setters for ChallengeIntroductionActivity. The view-model factory is set as an
 * InstanceProvider, not as a ready factory.
 */
public final class ChallengeIntroductionActivityInjector {
    public static void injectPresenter(
            final ChallengeIntroductionActivity instance, final ChallengeIntentFactory presenter) {
        instance.intentFactory = presenter;
    }

    public static void injectProviderFactory(
            final ChallengeIntroductionActivity instance, final InstanceProvider<ChallengeIntroductionViewModel.AssistedFactory> factoryProvider) {
        instance.factoryProvider = factoryProvider;
    }
}
