package cardlist

import com.brarato.api.model.priderel.LoyaltyCard

/** Told of a tap on a row of the loyalty cards list. */
interface CmpFormActionPerformerProvider {
    fun onLoyaltyCardClick(loyaltyCard: LoyaltyCard)
}
