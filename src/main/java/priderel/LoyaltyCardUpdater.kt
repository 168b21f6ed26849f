package priderel

import teldazo.CardInfo
import teldazo.LoyaltyCardRepository

/**
 * Stores a card's edited name and code on the device, marked for the sync that sends it to the server. A null code
 * keeps the stored one; the stored card holds no favourite mark, so isFavourite is not kept.
 */
class LoyaltyCardUpdater(private val loyaltyCardRepository: LoyaltyCardRepository) {
    suspend fun update(id: Long, name: String, code: String?, isFavourite: Boolean): CardInfo {
        val card = requireNotNull(loyaltyCardRepository.getCard(id)) { "No loyalty card $id" }
        return requireNotNull(loyaltyCardRepository.updateCard(id, name, code ?: card.cardOwnerCode, syncRequired = true))
    }
}
