/*
 * Collects provider methods, each of which returns one challenge dependency by delegating to a
 * factory passed in as a parameter. Use cases, snackbar state and worker starters come from
 * ChallengeComponentFactory, so they share its lazily built component, and the two view drawers
 * come from ChallengeViewDrawerFactory. The module keeps no state of its own, so whether a call
 * yields a shared or a fresh object depends on the factory method behind it.
 */
package app.challenge.factory

import usecase.AddLeafletReadFullChallengeProgressUseCase
import usecase.AddedReceiptChallengeSnackbarStateProvider
import offers.ChallengeAppInstalledSenderWorkerStarter
import usecase.ChallengeProgressSenderWorkerStarter
import usecase.GetChallengeAvailableUseCase
import usecase.GetChallengeSummaryUseCase
import usecase.OnChallengeSummaryCloseButtonClickedUseCase
import util.ChallengeSummaryViewDrawer
import util.ChallengeTooltipViewDrawer
import util.QuestBannerClickedEventCreator

/**
 * Module providing challenge-related dependencies.
 * Delegates to the factories, which load the classes at runtime via reflection.
 */
internal class ChallengeProvidersModule {

    fun provideAddLeafletReadFullChallengeProgressUseCase(
        factory: ChallengeComponentFactory,
    ): AddLeafletReadFullChallengeProgressUseCase = factory.addLeafletReadFullChallengeProgressUseCase()

    fun provideChallengeProgressSenderWorkerStarter(
        factory: ChallengeComponentFactory,
    ): ChallengeProgressSenderWorkerStarter = factory.challengeProgressSenderWorkerStarter()

    fun provideAddedReceiptChallengeSnackbarStateProvider(
        factory: ChallengeComponentFactory,
    ): AddedReceiptChallengeSnackbarStateProvider = factory.addedReceiptChallengeSnackbarStateProvider()

    fun provideChallengeAppInstalledSenderWorkerStarter(
        factory: ChallengeComponentFactory,
    ): ChallengeAppInstalledSenderWorkerStarter = factory.challengeAppInstalledSenderWorkerStarter()

    /**
     * Each call loads the drawer class by name and returns a new instance, so nothing is cached
     * between calls.
     */
    fun provideChallengeSummaryViewDrawer(factory: ChallengeViewDrawerFactory): ChallengeSummaryViewDrawer =
        factory.createChallengeSummaryViewDrawer()

    fun provideChallengeTooltipViewDrawer(factory: ChallengeViewDrawerFactory): ChallengeTooltipViewDrawer =
        factory.createChallengeTooltipViewDrawer()

    fun provideGetChallengeAvailableUseCase(factory: ChallengeComponentFactory): GetChallengeAvailableUseCase =
        factory.getChallengeAvailableUseCase()

    fun provideGetChallengeSummaryUseCase(factory: ChallengeComponentFactory): GetChallengeSummaryUseCase =
        factory.getChallengeSummaryUseCase()

    fun provideOnChallengeSummaryCloseButtonClickedUseCase(
        factory: ChallengeComponentFactory,
    ): OnChallengeSummaryCloseButtonClickedUseCase = factory.onChallengeSummaryCloseButtonClickedUseCase()

    /**
     * Unlike the other ChallengeComponentFactory providers, this one yields a new object on every
     * call instead of one taken from the component.
     */
    fun provideQuestBannerClickedEventCreator(factory: ChallengeComponentFactory): QuestBannerClickedEventCreator =
        factory.questBannerClickedEventCreator()
}
