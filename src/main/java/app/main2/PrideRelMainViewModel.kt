/*
 * Loads the loyalty card count and publishes it together with a cards-header visibility flag for
 * the main feed. onResume, and each successful synchronize after a sync request, launch a count
 * fetch. A successful count is passed to the count updater, then to the evaluator for the header
 * flag, and both are posted as one PrideRel state. A failed sync or count posts nothing.
 */
package app.main2

import synchronization.LanguageVariantResolver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import mainfeed.MainFeedState
import loyalty.LoyaltyCardsCountUpdater
import loyaltyusecase.LoyaltyCardCountUseCase

class PrideRelMainViewModel(
    private val prideRelCountUpdater: LoyaltyCardsCountUpdater,
    private val loyaltyCardCountUseCase: LoyaltyCardCountUseCase,
    private val synchronizePrideRelUseCase: LanguageVariantResolver,
    private val showCardsHeaderOnMainFeedEvaluator: CardsHeaderOnMainFeedEvaluator
) : ViewModel() {
    private val prideRelCountLiveData: MutableLiveData<MainFeedState.PrideRel> =
        MutableLiveData<MainFeedState.PrideRel>()
    val prideRelCountState: LiveData<MainFeedState.PrideRel> = prideRelCountLiveData

    private fun handlePrideRelCount() {
        viewModelScope.launch {
            loyaltyCardCountUseCase.execute().onSuccess { cardsCount ->
                prideRelCountUpdater.update(cardsCount)
                // The evaluator fixes the header choice on its first call, so later counts change
                // cardsCount but not the flag while its stored state is kept.
                val showCardsHeader = showCardsHeaderOnMainFeedEvaluator.shouldShowCardsHeader(cardsCount)
                prideRelCountLiveData.postValue(
                    MainFeedState.PrideRel(
                        showPrideRelHeaderOnOldMainFeedState = showCardsHeader,
                        cardsCount = cardsCount
                    )
                )
            }
        }
    }

    private fun startPrideRelSynchronizer() {
        viewModelScope.launch {
            synchronizePrideRelUseCase.synchronize().onSuccess {
                // A new coroutine fetches the count only after the sync succeeds, so the posted
                // count reflects the synchronized data.
                handlePrideRelCount()
            }
        }
    }

    fun onResume() {
        handlePrideRelCount()
    }

    fun onPrideRelSyncRequested(shouldSync: Boolean) {
        // A false request does nothing; no count is fetched until the next resume.
        if (shouldSync) {
            startPrideRelSynchronizer()
        }
    }
}
