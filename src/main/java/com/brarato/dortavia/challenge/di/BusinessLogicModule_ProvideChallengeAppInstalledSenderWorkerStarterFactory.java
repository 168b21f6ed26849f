/*
 * Produces the ChallengeAppInstalledSenderWorkerStarter binding by passing a
 * ChallengeAppInstalledSessionGate from its provider to the module's
 * provideChallengeAppInstalledSenderWorkerStarter. The call chain runs get(), then the provider,
 * then the static provide method, then the module, and finally a null check on the result.
 */
package com.brarato.dortavia.challenge.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import offers.ChallengeAppInstalledSenderWorkerStarter;

import com.brarato.dortavia.challenge.progress.worker.ChallengeAppInstalledSessionGate;

import javax.inject.Provider;

public final class BusinessLogicModule_ProvideChallengeAppInstalledSenderWorkerStarterFactory implements Factory<ChallengeAppInstalledSenderWorkerStarter> {
    private final BusinessLogicModule module;

    /**
     * Supplies the ChallengeAppInstalledSessionGate the module needs; it is asked again on every
     * get() call.
     */
    private final Provider<ChallengeAppInstalledSessionGate> challengeAppInstalledSenderWorkerStarterImplProvider;

    public BusinessLogicModule_ProvideChallengeAppInstalledSenderWorkerStarterFactory(BusinessLogicModule module, Provider<ChallengeAppInstalledSessionGate> challengeAppInstalledSenderWorkerStarterImplProvider) {
        this.module = module;
        this.challengeAppInstalledSenderWorkerStarterImplProvider = challengeAppInstalledSenderWorkerStarterImplProvider;
    }

    /**
     * Builds a new factory each time it is called; nothing is cached between calls.
     */
    public static BusinessLogicModule_ProvideChallengeAppInstalledSenderWorkerStarterFactory create(BusinessLogicModule module, Provider<ChallengeAppInstalledSessionGate> challengeAppInstalledSenderWorkerStarterImplProvider) {
        return new BusinessLogicModule_ProvideChallengeAppInstalledSenderWorkerStarterFactory(module, challengeAppInstalledSenderWorkerStarterImplProvider);
    }

    public static ChallengeAppInstalledSenderWorkerStarter provideChallengeAppInstalledSenderWorkerStarter(BusinessLogicModule instance, ChallengeAppInstalledSessionGate challengeAppInstalledSenderWorkerStarterImpl) {
        // The module method's return value is passed through unchanged unless it is null, in which
        // case a NullPointerException is thrown.
        return Preconditions.checkNotNullFromProvides(instance.provideChallengeAppInstalledSenderWorkerStarter(challengeAppInstalledSenderWorkerStarterImpl));
    }

    @java.lang.Override()
    public ChallengeAppInstalledSenderWorkerStarter get() {
        // Delegates to the static method so that both the get() path and direct static callers
        // share one null-checked path.
        return provideChallengeAppInstalledSenderWorkerStarter(this.module, this.challengeAppInstalledSenderWorkerStarterImplProvider.get());
    }
}
