/*
 * Each get() call resolves a GetChallengeSummaryUseCaseImpl and passes it through the static
 * provide method, so the module's output is null-checked on every path. The class keeps no state
 * besides the module and the provider.
 */
package com.brarato.dortavia.challenge.di;

import challenge.summary2.GetChallengeSummaryUseCaseImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import offers.SimilarOffersSource;

import javax.inject.Provider;

/**
 * Dagger Factory that provides a SimilarOffersSource from the module's
 * provideGetChallengeSummaryUseCase, fed a GetChallengeSummaryUseCaseImpl.
 */
public final class BusinessLogicModule_ProvideGetChallengeSummaryUseCaseFactory implements Factory<SimilarOffersSource> {
    /**
     * The module whose provideGetChallengeSummaryUseCase builds the returned object.
     */
    private final BusinessLogicModule module;

    /**
     * Asked for a new or shared impl on each get(), depending on what it was built with.
     */
    private final Provider<GetChallengeSummaryUseCaseImpl> useCaseImplProvider;

    public BusinessLogicModule_ProvideGetChallengeSummaryUseCaseFactory(BusinessLogicModule module, Provider<GetChallengeSummaryUseCaseImpl> useCaseImplProvider) {
        this.module = module;
        this.useCaseImplProvider = useCaseImplProvider;
    }

    /**
     * Wraps the two arguments in a new factory; it performs no validation of them.
     */
    public static BusinessLogicModule_ProvideGetChallengeSummaryUseCaseFactory create(BusinessLogicModule module, Provider<GetChallengeSummaryUseCaseImpl> useCaseImplProvider) {
        return new BusinessLogicModule_ProvideGetChallengeSummaryUseCaseFactory(module, useCaseImplProvider);
    }

    public static SimilarOffersSource provideGetChallengeSummaryUseCase(BusinessLogicModule instance, GetChallengeSummaryUseCaseImpl useCaseImpl) {
        // checkNotNullFromProvides throws a NullPointerException when the module yields null.
        return Preconditions.checkNotNullFromProvides(instance.provideGetChallengeSummaryUseCase(useCaseImpl));
    }

    @java.lang.Override()
    public SimilarOffersSource get() {
        // Resolves the impl before the module call, so an error in creating the impl surfaces here
        // first.
        return provideGetChallengeSummaryUseCase(this.module, this.useCaseImplProvider.get());
    }
}
