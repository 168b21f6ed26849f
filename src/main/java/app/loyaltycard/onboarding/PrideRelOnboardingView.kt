/*
 * Screen operations the onboarding presenter calls: loading, error and card-list states, plus
 * per-card scannable feedback.
 */
package app.loyaltycard.onboarding

import com.brarato.api.model.priderel.LoyaltyCard

interface PrideRelOnboardingView {
    fun showLoading()
    fun showFetchError()
    fun showPopularCards(cards: List<LoyaltyCard>)
    fun showCardNotScannable(card: LoyaltyCard)
    fun navigateToScannableCard(card: LoyaltyCard)
}
