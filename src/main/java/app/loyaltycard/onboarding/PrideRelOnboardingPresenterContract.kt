/*
 * Presenter contract for the onboarding screen, adding card-tap handling to the base presenter
 * lifecycle.
 */
package app.loyaltycard.onboarding

import mvp.BasePresenter
import com.brarato.api.model.priderel.LoyaltyCard

interface PrideRelOnboardingPresenterContract : BasePresenter<PrideRelOnboardingView> {
    fun onCardClicked(card: LoyaltyCard)
}
