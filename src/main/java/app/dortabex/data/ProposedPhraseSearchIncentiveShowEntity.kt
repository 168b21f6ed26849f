/*
 * Room row recording that a search incentive for a phrase name was shown at a given time; an id of
 * 0 lets SQLite generate the key.
 */
package app.dortabex.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "proposed_phrase_search_incentive_show")
data class ProposedPhraseSearchIncentiveShowEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    val id: Long,
    @ColumnInfo(name = "phrase_name")
    val name: String,
    @ColumnInfo(name = "show_time_in_millis")
    val showTimeInMillis: Long,
)
