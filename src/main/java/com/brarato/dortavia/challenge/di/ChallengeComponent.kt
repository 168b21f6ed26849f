/*
 * Dagger component for the challenge feature that combines the view-model, API-service and
 * business-logic modules with bindings inherited from AppComponent. Screens, dialogs and both
 * background workers call an inject method to receive their @Inject fields. The provision methods
 * let code outside the feature fetch single services, such as the worker starters and the snackbar
 * controller. The component must be built with an AppComponent instance, and each worker builds
 * its own copy in its init block, so objects held in DortaviaFeatureScope are not shared between a
 * worker and a screen.
 */
package com.brarato.dortavia.challenge.di

import details.ChallengeDetailsDialogFragment
import com.brarato.dortavia.challenge.progress.worker.ChallengeAppInstallSenderWorker
import com.brarato.dortavia.challenge.progress.worker.ChallengeProgressSenderWorker
import com.brarato.dortavia.challenge.screens.challenge.ChallengeActivity
import com.brarato.dortavia.challenge.screens.introduction.ChallengeIntroductionActivity
import com.brarato.dortavia.challenge.screens.scanreceipt.ChallengeScanReceiptActivity
import app.di.AppComponent
import app.challenge.coupons.ChallengeCouponsDialogFragment
import app.di2.ViewModelModule
import dagger.Component
import challenge.coupons.instruction.InstructionDialogFragment
import offers.AddedReceiptChallengeSnackbarVisibilityController
import offers.CatalogueSync
import offers.ChallengeAppInstalledSenderWorkerStarter
import offers.ChallengeProgressSenderWorkerStarter
import offers.GetChallengeAvailableUseCase
import offers.GetOnChallengeSummaryCloseButtonClicked
import offers.SimilarOffersSource
import progress.ChallengeProgressQueueRemover
import scanreceipt.ChallengeScanReceiptComponent
import app.challenge.sharedlink.ChallengeShareLinkDialogFragment
import instruction.ChallengeInstructionDialogFragment
import register.ChallengeRegisterDialogFragment

@DortaviaFeatureScope
@Component(
    dependencies = [AppComponent::class],
    modules = [ViewModelModule::class, DortaviaApiServiceModule::class, BusinessLogicModule::class]
)
interface ChallengeComponent {
    fun inject(fragment: ChallengeDetailsDialogFragment)
    fun inject(fragment: ChallengeRegisterDialogFragment)
    fun inject(activity: ChallengeIntroductionActivity)
    fun inject(activity: ChallengeActivity)
    fun inject(fragment: ChallengeCouponsDialogFragment)
    fun inject(fragment: InstructionDialogFragment)
    fun inject(worker: ChallengeProgressSenderWorker)
    fun inject(worker: ChallengeAppInstallSenderWorker)
    fun inject(activity: ChallengeScanReceiptActivity)
    fun inject(fragment: ChallengeInstructionDialogFragment)
    fun inject(fragment: ChallengeShareLinkDialogFragment)
    fun getGetChallengeAvailableUseCase(): GetChallengeAvailableUseCase
    /**
     * Returns the same PendingFlagStore-backed controller that BusinessLogicModule binds, under a
     * getter named for a state provider.
     */
    fun getAddedReceiptChallengeSnackbarStateProvider(): AddedReceiptChallengeSnackbarVisibilityController
    fun getAddLeafletReadFullChallengeProgressUseCase(): CatalogueSync
    fun challengeScanReceiptComponentFactory(): ChallengeScanReceiptComponent.Factory
    fun getChallengeProgressSenderWorkerStarter(): ChallengeProgressSenderWorkerStarter
    fun getChallengeAppInstalledSenderWorkerStarter(): ChallengeAppInstalledSenderWorkerStarter
    fun getGetChallengeSummaryUseCase(): SimilarOffersSource
    fun getOnChallengeSummaryCloseButtonClicked(): GetOnChallengeSummaryCloseButtonClicked
    fun getChallengeProgressQueueRemover(): ChallengeProgressQueueRemover
}
