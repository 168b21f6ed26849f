package loyalty

import app.cache.factories.UserParamsUpdater

/** Puts the number of the user's loyalty cards on the user's profile. */
class LoyaltyCardsCountUpdater(private val userParamsUpdater: UserParamsUpdater) {
    fun update(cardsCount: Long) {
        userParamsUpdater.updateUserParams(mapOf("loyalty_cards_count" to cardsCount))
    }
}
