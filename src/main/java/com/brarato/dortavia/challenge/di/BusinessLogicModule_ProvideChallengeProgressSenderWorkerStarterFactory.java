/*
 * Exposes a ChallengeProgressSenderWorkerStarterImpl as the ChallengeProgressSenderWorkerStarter
 * binding by way of the module's provideChallengeProgressSenderWorkerStarter. get() asks the
 * provider for the impl, hands it to the module, and null-checks what comes back.
 */
package com.brarato.dortavia.challenge.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.brarato.dortavia.challenge.progress.worker.ChallengeProgressSenderWorkerStarterImpl;

import offers.ChallengeProgressSenderWorkerStarter;

import javax.inject.Provider;

public final class BusinessLogicModule_ProvideChallengeProgressSenderWorkerStarterFactory implements Factory<ChallengeProgressSenderWorkerStarter> {
    private final BusinessLogicModule module;

    /**
     * The impl provider is the only dependency, and it is consulted on every get() call.
     */
    private final Provider<ChallengeProgressSenderWorkerStarterImpl> challengeProgressSenderWorkerStarterImplProvider;

    public BusinessLogicModule_ProvideChallengeProgressSenderWorkerStarterFactory(BusinessLogicModule module, Provider<ChallengeProgressSenderWorkerStarterImpl> challengeProgressSenderWorkerStarterImplProvider) {
        this.module = module;
        this.challengeProgressSenderWorkerStarterImplProvider = challengeProgressSenderWorkerStarterImplProvider;
    }

    public static BusinessLogicModule_ProvideChallengeProgressSenderWorkerStarterFactory create(BusinessLogicModule module, Provider<ChallengeProgressSenderWorkerStarterImpl> challengeProgressSenderWorkerStarterImplProvider) {
        // Stores both arguments as given; a null module only fails later, when get() calls a
        // method on it.
        return new BusinessLogicModule_ProvideChallengeProgressSenderWorkerStarterFactory(module, challengeProgressSenderWorkerStarterImplProvider);
    }

    public static ChallengeProgressSenderWorkerStarter provideChallengeProgressSenderWorkerStarter(BusinessLogicModule instance, ChallengeProgressSenderWorkerStarterImpl challengeProgressSenderWorkerStarterImpl) {
        // A null returned by the module becomes a NullPointerException here, so callers never
        // receive a null starter.
        return Preconditions.checkNotNullFromProvides(instance.provideChallengeProgressSenderWorkerStarter(challengeProgressSenderWorkerStarterImpl));
    }

    @java.lang.Override()
    public ChallengeProgressSenderWorkerStarter get() {
        // Each call may yield a different starter if the provider or the module creates new
        // objects per call.
        return provideChallengeProgressSenderWorkerStarter(this.module, this.challengeProgressSenderWorkerStarterImplProvider.get());
    }
}
