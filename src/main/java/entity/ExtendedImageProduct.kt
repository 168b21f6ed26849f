/*
 * Room table of image products on shopping lists, with at most one per list entry through the
 * unique list_entry_id index. Category, brand, title and price may be null.
 */
package entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "extended_image_product",
    indices = [Index(value = ["list_entry_id"], unique = true)]
)
/**
 * Raw queries must use the column names: title is stored as sub_text and imageFileName as
 * file_name.
 */
data class ExtendedImageProduct(
    @PrimaryKey(autoGenerate = true) val id: Long,
    val name: String,
    @ColumnInfo(name = "sub_text") val title: String?,
    @ColumnInfo(name = "file_name") val imageFileName: String,
    @ColumnInfo(name = "image_url") val imageUrl: String,
    val quantity: Float,
    val price: Long?,
    @ColumnInfo(name = "category_id") val categoryId: Long?,
    val status: String,
    @ColumnInfo(name = "brand_id") val brandId: Long?,
    @ColumnInfo(name = "brand_name") val brandName: String?,
    @ColumnInfo(name = "end_date_timestamp_in_seconds") val endDateTimestampInSeconds: Long,
    @ColumnInfo(name = "show_end_date") val showEndDate: Boolean,
    @ColumnInfo(name = "list_entry_id") val listEntryId: Long,
)
