/*
 * Implements LoyaltyCardRepository by passing each call to LoyaltyCardDao and mapping the server
 * sync state onto the syncRequired flag. Several writes return the row as re-read from the DAO
 * after the change.
 */
package teldazo

import com.brarato.api.model.priderel.LoyaltyCard
import eltanix.LoyaltyCardDao

/**
 * The user's loyalty cards in BlixRoomDatabase. A card added without the server's syncId is new
 * to the server, so it waits for the sync; one added with it does not.
 */
class LoyaltyCardRepositoryImpl(private val dao: LoyaltyCardDao) : LoyaltyCardRepository {
    override suspend fun getLastCardId(): Long = dao.getLastCardId()

    override suspend fun removeCard(id: Long) = dao.deleteCard(id)

    override suspend fun findPredefinedCard(apiCardId: String): CardInfo.PredefinedCard? =
        dao.findCardByApiCardId(apiCardId) as? CardInfo.PredefinedCard

    override suspend fun updateSyncId(id: Long, syncId: String) {
        dao.updateCard(id, syncId = syncId)
    }

    override suspend fun addCard(name: String, cardOwnerCode: String, color: Int, syncId: String?): CardInfo.UserDefinedCard {
        // The argument after color is null here, where the LoyaltyCard overload passes
        // loyaltyCard.id, so this card is tied to no API card.
        val id = dao.insertCard(name, cardOwnerCode, color, null, syncId, syncId == null)
        // Built from the arguments rather than re-read, so it holds what was inserted plus the new
        // id.
        return CardInfo.UserDefinedCard(id, name, cardOwnerCode, syncId, syncId == null, color)
    }

    override suspend fun addCards(cards: Iterable<LoyaltyCard>) = dao.upsertApiCards(cards)

    override suspend fun removeAllCards() = dao.deleteAllCards()

    override suspend fun getCard(id: Long): CardInfo? = dao.getCard(id)

    override suspend fun addCard(loyaltyCard: LoyaltyCard, cardOwnerCode: String, syncId: String?): CardInfo.PredefinedCard {
        // The API card is upserted before the user's card row is inserted. Color is 0 here, and
        // the row is read back and cast to PredefinedCard.
        dao.upsertApiCards(listOf(loyaltyCard))
        val id = dao.insertCard(loyaltyCard.name, cardOwnerCode, 0, loyaltyCard.id, syncId, syncId == null)
        return dao.getCard(id) as CardInfo.PredefinedCard
    }

    override suspend fun getAllCards(): List<CardInfo> = dao.getCards()

    override suspend fun updateSyncStatus(cardId: Long, syncId: String, synced: Boolean): CardInfo? {
        // syncRequired is the inverse of synced: synced = true clears the flag, and false keeps
        // the card waiting for the next sync.
        dao.updateCard(cardId, syncId = syncId, syncRequired = !synced)
        return dao.getCard(cardId)
    }

    override suspend fun updateCard(cardId: Long, name: String, cardOwnerCode: String, syncRequired: Boolean): CardInfo? {
        dao.updateCard(cardId, name, cardOwnerCode, syncRequired = syncRequired)
        return dao.getCard(cardId)
    }

    override suspend fun markCardSynced(cardId: Long) {
        dao.updateCard(cardId, syncRequired = false)
    }
}
