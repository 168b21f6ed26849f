/*
 * Supplies the CatalogueSync binding by handing an AddLeafletReadFullChallengeProgressUseCaseImpl
 * to the module's provideAddLeafletReadFullChallengeProgressUseCase method. Each get() pulls a
 * fresh argument from the provider and sends it through the static provide method, so the module's
 * result reaches callers only after a null check.
 */
package com.brarato.dortavia.challenge.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import offers.CatalogueSync;

import progress.AddLeafletReadFullChallengeProgressUseCaseImpl;

import javax.inject.Provider;

/**
 * Holds no result of its own, so every get() call runs the module method again.
 */
public final class BusinessLogicModule_ProvideAddLeafletReadFullChallengeProgressUseCaseFactory implements Factory<CatalogueSync> {
    private final BusinessLogicModule module;

    private final Provider<AddLeafletReadFullChallengeProgressUseCaseImpl> addLeafletReadFullChallengeProgressUseCaseImplProvider;

    public BusinessLogicModule_ProvideAddLeafletReadFullChallengeProgressUseCaseFactory(BusinessLogicModule module, Provider<AddLeafletReadFullChallengeProgressUseCaseImpl> addLeafletReadFullChallengeProgressUseCaseImplProvider) {
        this.module = module;
        this.addLeafletReadFullChallengeProgressUseCaseImplProvider = addLeafletReadFullChallengeProgressUseCaseImplProvider;
    }

    public static BusinessLogicModule_ProvideAddLeafletReadFullChallengeProgressUseCaseFactory create(BusinessLogicModule module, Provider<AddLeafletReadFullChallengeProgressUseCaseImpl> addLeafletReadFullChallengeProgressUseCaseImplProvider) {
        return new BusinessLogicModule_ProvideAddLeafletReadFullChallengeProgressUseCaseFactory(module, addLeafletReadFullChallengeProgressUseCaseImplProvider);
    }

    public static CatalogueSync provideAddLeafletReadFullChallengeProgressUseCase(BusinessLogicModule instance, AddLeafletReadFullChallengeProgressUseCaseImpl addLeafletReadFullChallengeProgressUseCaseImpl) {
        // checkNotNullFromProvides throws a NullPointerException when the module method returns
        // null, so a null never reaches an injection site.
        return Preconditions.checkNotNullFromProvides(instance.provideAddLeafletReadFullChallengeProgressUseCase(addLeafletReadFullChallengeProgressUseCaseImpl));
    }

    @java.lang.Override()
    public CatalogueSync get() {
        // The provider is asked for its instance before the module method runs, so any failure in
        // building the impl surfaces from this call.
        return provideAddLeafletReadFullChallengeProgressUseCase(this.module, this.addLeafletReadFullChallengeProgressUseCaseImplProvider.get());
    }
}
