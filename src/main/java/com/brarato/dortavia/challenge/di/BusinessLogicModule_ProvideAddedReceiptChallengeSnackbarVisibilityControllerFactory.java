/*
 * Builds the AddedReceiptChallengeSnackbarVisibilityController binding by passing a
 * PendingFlagStore to the module's provideAddedReceiptChallengeSnackbarVisibilityController. The
 * same PendingFlagStore type also feeds the FeatureFlags factory, and whether the two get one
 * shared store depends on the provider each receives.
 */
package com.brarato.dortavia.challenge.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import offers.AddedReceiptChallengeSnackbarVisibilityController;

import app.challenge.flags.PendingFlagStore;

import javax.inject.Provider;

public final class BusinessLogicModule_ProvideAddedReceiptChallengeSnackbarVisibilityControllerFactory implements Factory<AddedReceiptChallengeSnackbarVisibilityController> {
    private final BusinessLogicModule module;

    /**
     * Queried on each get(), so the controller is built from whatever instance the provider
     * returns at that moment.
     */
    private final Provider<PendingFlagStore> addedReceiptChallengeImplProvider;

    public BusinessLogicModule_ProvideAddedReceiptChallengeSnackbarVisibilityControllerFactory(BusinessLogicModule module, Provider<PendingFlagStore> addedReceiptChallengeImplProvider) {
        this.module = module;
        this.addedReceiptChallengeImplProvider = addedReceiptChallengeImplProvider;
    }

    /**
     * Plain pass-through to the constructor; it adds no validation of its arguments.
     */
    public static BusinessLogicModule_ProvideAddedReceiptChallengeSnackbarVisibilityControllerFactory create(BusinessLogicModule module, Provider<PendingFlagStore> addedReceiptChallengeImplProvider) {
        return new BusinessLogicModule_ProvideAddedReceiptChallengeSnackbarVisibilityControllerFactory(module, addedReceiptChallengeImplProvider);
    }

    public static AddedReceiptChallengeSnackbarVisibilityController provideAddedReceiptChallengeSnackbarVisibilityController(BusinessLogicModule instance, PendingFlagStore addedReceiptChallengeImpl) {
        // checkNotNullFromProvides turns a null result from the module into an immediate
        // NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.provideAddedReceiptChallengeSnackbarVisibilityController(addedReceiptChallengeImpl));
    }

    @java.lang.Override()
    public AddedReceiptChallengeSnackbarVisibilityController get() {
        // The store is fetched first and the module method runs second, because the store is the
        // module method's argument.
        return provideAddedReceiptChallengeSnackbarVisibilityController(this.module, this.addedReceiptChallengeImplProvider.get());
    }
}
