/*
 * Turns a PendingFlagStore into the FeatureFlags binding through the module's
 * provideAddedReceiptChallengeSnackbarStateProvider. get() fetches the store from its provider and
 * routes it through the static method, which null-checks the module's return value.
 */
package com.brarato.dortavia.challenge.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import offers.FeatureFlags;

import app.challenge.flags.PendingFlagStore;

import javax.inject.Provider;

public final class BusinessLogicModule_ProvideAddedReceiptChallengeSnackbarStateProviderFactory implements Factory<FeatureFlags> {
    private final BusinessLogicModule module;

    /**
     * The only input the module method takes, read again on every get().
     */
    private final Provider<PendingFlagStore> addedReceiptChallengeImplProvider;

    public BusinessLogicModule_ProvideAddedReceiptChallengeSnackbarStateProviderFactory(BusinessLogicModule module, Provider<PendingFlagStore> addedReceiptChallengeImplProvider) {
        this.module = module;
        this.addedReceiptChallengeImplProvider = addedReceiptChallengeImplProvider;
    }

    /**
     * Forwards both arguments unchanged to the constructor, so wiring code can build the factory
     * without calling the constructor itself.
     */
    public static BusinessLogicModule_ProvideAddedReceiptChallengeSnackbarStateProviderFactory create(BusinessLogicModule module, Provider<PendingFlagStore> addedReceiptChallengeImplProvider) {
        return new BusinessLogicModule_ProvideAddedReceiptChallengeSnackbarStateProviderFactory(module, addedReceiptChallengeImplProvider);
    }

    public static FeatureFlags provideAddedReceiptChallengeSnackbarStateProvider(BusinessLogicModule instance, PendingFlagStore addedReceiptChallengeImpl) {
        // A null from the module method raises a NullPointerException here rather than a later
        // failure where FeatureFlags is used.
        return Preconditions.checkNotNullFromProvides(instance.provideAddedReceiptChallengeSnackbarStateProvider(addedReceiptChallengeImpl));
    }

    @java.lang.Override()
    public FeatureFlags get() {
        return provideAddedReceiptChallengeSnackbarStateProvider(this.module, this.addedReceiptChallengeImplProvider.get());
    }
}
