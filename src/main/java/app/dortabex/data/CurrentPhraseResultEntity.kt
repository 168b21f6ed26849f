/*
 * Room row pairing a phrase id with a subscription offer id; the pair is the composite primary
 * key, so each combination is stored once.
 */
package app.dortabex.data

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(tableName = "current_phrase_results", primaryKeys = ["phrase_uuid", "subscription_offer_id"])
data class CurrentPhraseResultEntity(
    @ColumnInfo(name = "phrase_uuid") val phraseUuid: String,
    @ColumnInfo(name = "subscription_offer_id") val subscriptionOfferId: String,
)
