package eltanix

import com.brarato.api.model.priderel.LoyaltyCard
import teldazo.CardInfo

/**
 * Room DAO of the `user_loyalty_card` and `api_loyalty_card` tables of BlixRoomDatabase. A user
 * card linked to an api card reads as a predefined card, an unlinked one as user-defined.
 */
interface LoyaltyCardDao {
    suspend fun getCards(): List<CardInfo>

    suspend fun getCard(id: Long): CardInfo?

    /** The user's card of the api card with this server id, if any. */
    suspend fun findCardByApiCardId(apiCardId: String): CardInfo?

    /** The highest user card id, 0 while there is none. */
    suspend fun getLastCardId(): Long

    /** Stores the api cards, updating those whose server id is stored already (their user cards stay). */
    suspend fun upsertApiCards(cards: Iterable<LoyaltyCard>)

    /** Adds a user card, linked to the stored api card of [apiCardId] when given; returns its id. */
    suspend fun insertCard(name: String, cardOwnerCode: String, color: Int, apiCardId: String?, syncId: String?, syncRequired: Boolean): Long

    /** Sets the given (non-null) values of the card; returns the number of cards changed. */
    suspend fun updateCard(id: Long, name: String? = null, cardOwnerCode: String? = null, syncId: String? = null, syncRequired: Boolean? = null): Int

    suspend fun deleteCard(id: Long)

    suspend fun deleteAllCards()
}
