package app.loyaltycard.onboarding

import com.brarato.api.model.priderel.LoyaltyCard

/** Told of a tap on a popular card kind of the cards onboarding. */
interface PopularCardClickListener {
    fun onPopularCardClicked(card: LoyaltyCard)
}
