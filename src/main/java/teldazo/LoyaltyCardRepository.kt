/*
 * Suspending storage contract for loyalty cards, which are read back as CardInfo. Predefined cards
 * are added from an API LoyaltyCard and user-defined cards from a name, owner code and color. Both
 * kinds carry a sync id and a sync-required flag, which updateSyncId, updateSyncStatus, updateCard
 * and markCardSynced change. Lookups and updates return a nullable CardInfo.
 */
package teldazo

import com.brarato.api.model.priderel.LoyaltyCard

interface LoyaltyCardRepository {
    suspend fun getLastCardId(): Long
    suspend fun removeCard(id: Long)
    suspend fun findPredefinedCard(apiCardId: String): CardInfo.PredefinedCard?
    suspend fun updateSyncId(id: Long, syncId: String)
    suspend fun addCard(name: String, cardOwnerCode: String, color: Int, syncId: String? = null): CardInfo.UserDefinedCard
    suspend fun addCards(cards: Iterable<LoyaltyCard>)
    suspend fun removeAllCards()
    suspend fun getCard(id: Long): CardInfo?
    suspend fun addCard(loyaltyCard: LoyaltyCard, cardOwnerCode: String, syncId: String? = null): CardInfo.PredefinedCard
    suspend fun getAllCards(): List<CardInfo>
    suspend fun updateSyncStatus(cardId: Long, syncId: String, synced: Boolean): CardInfo?
    suspend fun updateCard(cardId: Long, name: String, cardOwnerCode: String, syncRequired: Boolean): CardInfo?
    suspend fun markCardSynced(cardId: Long)
}
