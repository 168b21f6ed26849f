/*
 * Dagger module that maps challenge interfaces to their implementation classes. Each provider
 * takes the implementation as a parameter, so Dagger builds it through its own injectable
 * constructor and hands the same object back typed as the interface. None of these methods carries
 * a scope annotation, so how long an instance lives is decided by the implementation class, not
 * here.
 */
package com.brarato.dortavia.challenge.di

import com.brarato.dortavia.challenge.progress.worker.ChallengeAppInstalledSessionGate
import com.brarato.dortavia.challenge.progress.worker.ChallengeProgressSenderWorkerStarterImpl
import dagger.Module
import dagger.Provides
import app.challenge.flags.PendingFlagStore
import offers.AddedReceiptChallengeSnackbarVisibilityController
import offers.CatalogueSync
import offers.ChallengeAppInstalledSenderWorkerStarter
import offers.ChallengeProgressSenderWorkerStarter
import offers.FeatureFlags
import offers.GetChallengeAvailableUseCase
import offers.GetOnChallengeSummaryCloseButtonClicked
import offers.SimilarOffersSource
import progress.AddLeafletReadFullChallengeProgressUseCaseImpl
import challenge.summary2.ChallengeAvailabilityAdapter
import challenge.summary2.ChallengeSummaryStateAdapter
import challenge.summary2.GetChallengeSummaryUseCaseImpl

@Module
class BusinessLogicModule {

    /**
     * PendingFlagStore backs both FeatureFlags here and the snackbar visibility controller below.
     * Dagger matches this binding by its return type FeatureFlags, not by the method name.
     */
    @Provides
    fun provideAddedReceiptChallengeSnackbarStateProvider(
        addedReceiptChallengeImpl: PendingFlagStore
    ): FeatureFlags = addedReceiptChallengeImpl

    @Provides
    fun provideAddedReceiptChallengeSnackbarVisibilityController(
        addedReceiptChallengeImpl: PendingFlagStore
    ): AddedReceiptChallengeSnackbarVisibilityController = addedReceiptChallengeImpl

    @Provides
    fun provideGetChallengeAvailableUseCase(
        useCaseImpl: ChallengeAvailabilityAdapter
    ): GetChallengeAvailableUseCase = useCaseImpl

    @Provides
    fun provideGetOnChallengeSummaryCloseButtonClicked(
        buttonClickedImpl: ChallengeSummaryStateAdapter
    ): GetOnChallengeSummaryCloseButtonClicked = buttonClickedImpl

    /**
     * Binds GetChallengeSummaryUseCaseImpl as the SimilarOffersSource that ChallengeComponent
     * exposes through getGetChallengeSummaryUseCase.
     */
    @Provides
    fun provideGetChallengeSummaryUseCase(
        useCaseImpl: GetChallengeSummaryUseCaseImpl
    ): SimilarOffersSource = useCaseImpl

    @Provides
    fun provideAddLeafletReadFullChallengeProgressUseCase(
        addLeafletReadFullChallengeProgressUseCaseImpl: AddLeafletReadFullChallengeProgressUseCaseImpl
    ): CatalogueSync = addLeafletReadFullChallengeProgressUseCaseImpl

    @Provides
    fun provideChallengeProgressSenderWorkerStarter(
        challengeProgressSenderWorkerStarterImpl: ChallengeProgressSenderWorkerStarterImpl
    ): ChallengeProgressSenderWorkerStarter = challengeProgressSenderWorkerStarterImpl

    /**
     * The session gate serves as the ChallengeAppInstalledSenderWorkerStarter, so callers of that
     * interface go through its session check before any upload is queued.
     */
    @Provides
    fun provideChallengeAppInstalledSenderWorkerStarter(
        challengeAppInstalledSenderWorkerStarterImpl: ChallengeAppInstalledSessionGate
    ): ChallengeAppInstalledSenderWorkerStarter = challengeAppInstalledSenderWorkerStarterImpl
}
