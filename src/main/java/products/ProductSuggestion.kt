package products

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * A product name offered as a suggestion: typed by the user (counted, with the time of last use) or
 * saved from a list of queries (predefined).
 */
@Entity(tableName = "product_suggestion", indices = [Index(value = ["query"], unique = true)])
data class ProductSuggestion(
    @PrimaryKey(autoGenerate = true) val id: Long,
    val query: String,
    val count: Long,
    @ColumnInfo(name = "last_used") val lastUsed: Long,
    val predefined: Boolean,
)
