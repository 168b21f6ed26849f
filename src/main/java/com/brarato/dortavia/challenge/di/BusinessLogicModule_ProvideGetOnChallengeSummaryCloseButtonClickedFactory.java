/*
 * Supplies the GetOnChallengeSummaryCloseButtonClicked binding by giving a
 * ChallengeSummaryStateAdapter to the module's provideGetOnChallengeSummaryCloseButtonClicked.
 * get() pulls the adapter from its provider, calls the module through the static method, and
 * null-checks the result.
 */
package com.brarato.dortavia.challenge.di;

import challenge.summary2.ChallengeSummaryStateAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import offers.GetOnChallengeSummaryCloseButtonClicked;

import javax.inject.Provider;

public final class BusinessLogicModule_ProvideGetOnChallengeSummaryCloseButtonClickedFactory implements Factory<GetOnChallengeSummaryCloseButtonClicked> {
    private final BusinessLogicModule module;

    /**
     * The only dependency of this factory, consulted afresh on each get().
     */
    private final Provider<ChallengeSummaryStateAdapter> buttonClickedImplProvider;

    public BusinessLogicModule_ProvideGetOnChallengeSummaryCloseButtonClickedFactory(BusinessLogicModule module, Provider<ChallengeSummaryStateAdapter> buttonClickedImplProvider) {
        this.module = module;
        this.buttonClickedImplProvider = buttonClickedImplProvider;
    }

    /**
     * Pass-through constructor wrapper used by wiring code.
     */
    public static BusinessLogicModule_ProvideGetOnChallengeSummaryCloseButtonClickedFactory create(BusinessLogicModule module, Provider<ChallengeSummaryStateAdapter> buttonClickedImplProvider) {
        return new BusinessLogicModule_ProvideGetOnChallengeSummaryCloseButtonClickedFactory(module, buttonClickedImplProvider);
    }

    public static GetOnChallengeSummaryCloseButtonClicked provideGetOnChallengeSummaryCloseButtonClicked(BusinessLogicModule instance, ChallengeSummaryStateAdapter buttonClickedImpl) {
        // A null from the module method is turned into a NullPointerException at this point.
        return Preconditions.checkNotNullFromProvides(instance.provideGetOnChallengeSummaryCloseButtonClicked(buttonClickedImpl));
    }

    @java.lang.Override()
    public GetOnChallengeSummaryCloseButtonClicked get() {
        // Nothing is cached, so repeated calls rerun both the provider and the module method.
        return provideGetOnChallengeSummaryCloseButtonClicked(this.module, this.buttonClickedImplProvider.get());
    }
}
