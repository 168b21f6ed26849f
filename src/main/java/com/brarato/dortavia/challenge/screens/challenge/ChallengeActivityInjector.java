/*
 * Static setters that write four dependencies into fields of a ChallengeActivity, one field per
 * method, each replacing any earlier value. The view-model factory is passed ready rather than
 * through a Provider.
 */
package com.brarato.dortavia.challenge.screens.challenge;

import challenge.dialog.ChallengeDialogResultMapper;

import fragment.container.ViewGroupResolver;

import offers.ChallengeAppInstalledSenderWorkerStarter;

public final class ChallengeActivityInjector {
    public static void injectFirstFactory(
            final ChallengeActivity instance, final ChallengeAppInstalledSenderWorkerStarter factory) {
        // The worker starter is stored in the field named featureToggles.
        instance.featureToggles = factory;
    }

    public static void injectSecondFactory(
            final ChallengeActivity instance, final ChallengeDialogResultMapper factory) {
        // The dialog result mapper goes into the field named tracker.
        instance.tracker = factory;
    }

    public static void injectThirdFactory(
            final ChallengeActivity instance, final ViewGroupResolver factory) {
        // The ViewGroupResolver goes into the field named logger.
        instance.logger = factory;
    }

    public static void injectFourthFactory(
            final ChallengeActivity instance, final ChallengeViewModel.Factory factory) {
        instance.viewModelFactory = factory;
    }
}
