/*
 * Provides GetChallengeAvailableUseCase by handing a ChallengeAvailabilityAdapter to the module's
 * provideGetChallengeAvailableUseCase. get() obtains the adapter from its provider and passes it
 * through the static provide method, which rejects a null result.
 */
package com.brarato.dortavia.challenge.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import offers.GetChallengeAvailableUseCase;

import challenge.summary2.ChallengeAvailabilityAdapter;

import javax.inject.Provider;

public final class BusinessLogicModule_ProvideGetChallengeAvailableUseCaseFactory implements Factory<GetChallengeAvailableUseCase> {
    private final BusinessLogicModule module;

    /**
     * Source of the adapter argument, asked once per get() call.
     */
    private final Provider<ChallengeAvailabilityAdapter> useCaseImplProvider;

    public BusinessLogicModule_ProvideGetChallengeAvailableUseCaseFactory(BusinessLogicModule module, Provider<ChallengeAvailabilityAdapter> useCaseImplProvider) {
        this.module = module;
        this.useCaseImplProvider = useCaseImplProvider;
    }

    public static BusinessLogicModule_ProvideGetChallengeAvailableUseCaseFactory create(BusinessLogicModule module, Provider<ChallengeAvailabilityAdapter> useCaseImplProvider) {
        // Forwards its arguments to the constructor without any checks.
        return new BusinessLogicModule_ProvideGetChallengeAvailableUseCaseFactory(module, useCaseImplProvider);
    }

    public static GetChallengeAvailableUseCase provideGetChallengeAvailableUseCase(BusinessLogicModule instance, ChallengeAvailabilityAdapter useCaseImpl) {
        // Throws a NullPointerException if the module returns null.
        return Preconditions.checkNotNullFromProvides(instance.provideGetChallengeAvailableUseCase(useCaseImpl));
    }

    @java.lang.Override()
    public GetChallengeAvailableUseCase get() {
        // The adapter is resolved first because it is the argument to the module call.
        return provideGetChallengeAvailableUseCase(this.module, this.useCaseImplProvider.get());
    }
}
