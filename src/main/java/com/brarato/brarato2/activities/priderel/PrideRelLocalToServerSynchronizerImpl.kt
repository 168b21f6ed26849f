/*
 * Pushes the loyalty cards flagged syncRequired to the server one at a time through
 * UserAuthorizedBlixService and records each result in LoyaltyCardRepository. A card with no
 * server id is added, and the returned uuid is stored with the synced flag set. A card that has
 * one is edited and then marked synced. A throw stops the loop and leaves the remaining cards
 * flagged for the next run.
 */
package com.brarato.brarato2.activities.priderel

import com.brarato.api.UserAuthorizedBlixService
import com.brarato.api.model.cards.AddCardApiModel
import com.brarato.api.model.cards.EditCardApiModel
import com.brarato.api.model.cards.EditUserDefinedCardProperties
import com.brarato.api.model.cards.PredefinedCardProperties
import com.brarato.api.model.cards.UserDefinedCardProperties
import teldazo.CardInfo
import teldazo.LoyaltyCardRepository

/**
 * A card the server does not know yet (no syncId) is added and keeps the uuid the server gives;
 * a known one is edited. Each card is marked synced once the server took it.
 */
class PrideRelLocalToServerSynchronizerImpl(
    private val loyaltyCardRepository: LoyaltyCardRepository,
    private val service: UserAuthorizedBlixService,
) : PrideRelLocalToServerSynchronizer {

    override suspend fun synchronize() {
        // Each card is stored as synced right after its own server call, so a failure partway
        // through keeps the earlier cards done. For example, with three flagged cards and the
        // second call throwing, only the first is marked, and the second and third are sent again
        // next time.
        loyaltyCardRepository.getAllCards().filter { it.syncRequired }.forEach { card ->
            val syncId = card.syncId
            if (syncId == null) {
                // The add body depends on the kind of card: a predefined card sends its apiCardId,
                // and a user-defined one sends its colour and name.
                val added = service.addCard(
                    when (card) {
                        is CardInfo.PredefinedCard ->
                            AddCardApiModel.PredefinedCard(card.cardOwnerCode, PredefinedCardProperties(card.apiCardId))
                        is CardInfo.UserDefinedCard ->
                            AddCardApiModel.UserDefinedCard(card.cardOwnerCode, UserDefinedCardProperties(card.color, card.name))
                    },
                )
                // Stores the server's uuid as syncId and clears the flag, so a later change goes
                // through editCard instead of adding the card again.
                loyaltyCardRepository.updateSyncStatus(card.id, added.uuid, true)
            } else {
                // An edit of a predefined card sends only cardOwnerCode; an edit of a user-defined
                // card also sends its colour and name.
                service.editCard(
                    syncId,
                    when (card) {
                        is CardInfo.PredefinedCard -> EditCardApiModel.PredefinedCard(card.cardOwnerCode)
                        is CardInfo.UserDefinedCard ->
                            EditCardApiModel.UserDefinedCard(card.cardOwnerCode, EditUserDefinedCardProperties(card.color, card.name))
                    },
                )
                loyaltyCardRepository.markCardSynced(card.id)
            }
        }
    }
}
