/*
 * Room row linking one phrase to one subscription offer. The composite key lets each offer appear
 * at most once per phrase, and the row also holds fetch and publish end times and a seen flag.
 */
package app.dortabex.data

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(
    tableName = "phrase_results_data",
    primaryKeys = ["subscription_offer_id", "phrase_uuid"],
)
data class PhraseResultDataEntity(
    @ColumnInfo(name = "phrase_uuid")
    val phraseUuid: String,
    @ColumnInfo(name = "subscription_offer_id")
    val subscriptionOfferId: String,
    @ColumnInfo(name = "fetch_time")
    val fetchTime: Long,
    @ColumnInfo(name = "publish_end_time")
    val publishEndTime: Long,
    @ColumnInfo(name = "seen")
    val seen: Boolean,
)
