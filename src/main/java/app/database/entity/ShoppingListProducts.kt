/*
 * These are Room entities for the product tables of a shopping list, one class per kind of
 * product. Each row belongs to one list entry through list_entry_id. A unique index on that column
 * keeps each entry to at most one row per table. Primary keys use autoGenerate, so Room treats an
 * id of 0 on insert as unset and lets the database assign one.
 */
package app.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

// The product tables of shopping_list_room.db (ProductTablesMigration1To2, PotentialPhraseUuidMigration2To3):
// one row per list entry.

@Entity(tableName = "simple_product", indices = [Index(value = ["list_entry_id"], unique = true)])
data class SimpleProduct(
    @PrimaryKey(autoGenerate = true) val id: Long,
    val name: String,
    @ColumnInfo(name = "list_entry_id") val listEntryId: Long,
    val quantity: Float,
    val price: Long?,
    @ColumnInfo(name = "category_id") val categoryId: Long?,
    val status: String,
    @ColumnInfo(name = "potential_phrase_uuid") val potentialPhraseUuid: String? = null,
)

/**
 * This is SimpleProduct's data plus an image. It stores both a file name and an image URL, and
 * neither may be null.
 */
@Entity(tableName = "image_product", indices = [Index(value = ["list_entry_id"], unique = true)])
data class ImageProduct(
    @PrimaryKey(autoGenerate = true) val id: Long,
    val name: String,
    @ColumnInfo(name = "file_name") val fileName: String,
    @ColumnInfo(name = "image_url") val imageUrl: String,
    @ColumnInfo(name = "list_entry_id") val listEntryId: Long,
    val price: Long?,
    val quantity: Float,
    @ColumnInfo(name = "category_id") val categoryId: Long?,
    val status: String,
)

/**
 * The row carries its own copy of the leaflet and shop details: names, ids, page number, and start
 * and end dates in seconds. Only the two dates may be null.
 */
@Entity(tableName = "leaflet_image_product", indices = [Index(value = ["list_entry_id"], unique = true)])
data class LeafletImageProduct(
    @PrimaryKey(autoGenerate = true) val id: Long,
    val name: String,
    @ColumnInfo(name = "image_url") val imageUrl: String,
    @ColumnInfo(name = "file_name") val fileName: String,
    @ColumnInfo(name = "leaflet_name") val leafletName: String,
    @ColumnInfo(name = "page_number") val pageNumber: Int,
    @ColumnInfo(name = "shop_name") val shopName: String,
    @ColumnInfo(name = "shop_id") val shopId: Long,
    @ColumnInfo(name = "leaflet_id") val leafletId: Long,
    @ColumnInfo(name = "start_date_timestamp_in_seconds") val startDateTimestampInSeconds: Long?,
    @ColumnInfo(name = "end_date_timestamp_in_seconds") val endDateTimestampInSeconds: Long?,
    @ColumnInfo(name = "list_entry_id") val listEntryId: Long,
    val price: Long?,
    val quantity: Float,
    @ColumnInfo(name = "category_id") val categoryId: Long?,
    val status: String,
)

/**
 * leaflet_page_id has an index but not a unique one, so many products can point at one page. The
 * four floats hold the top-left and bottom-right corners of the product's rectangle on that page.
 */
@Entity(tableName = "leaflet_product", indices = [Index(value = ["list_entry_id"], unique = true), Index(value = ["leaflet_page_id"])])
data class LeafletProduct(
    @PrimaryKey(autoGenerate = true) val id: Long,
    val name: String?,
    @ColumnInfo(name = "list_entry_id") val listEntryId: Long,
    @ColumnInfo(name = "leaflet_page_id") val leafletPageId: Long,
    @ColumnInfo(name = "top_left_x") val topLeftX: Float,
    @ColumnInfo(name = "top_left_y") val topLeftY: Float,
    @ColumnInfo(name = "bottom_right_x") val bottomRightX: Float,
    @ColumnInfo(name = "bottom_right_y") val bottomRightY: Float,
    val price: Long?,
    val quantity: Float,
    @ColumnInfo(name = "category_id") val categoryId: Long?,
    val status: String,
    @ColumnInfo(name = "redirect_type") val redirectType: Int?,
    @ColumnInfo(name = "redirect_deeplink") val redirectDeeplink: String?,
    @ColumnInfo(name = "redirect_name") val redirectName: String?,
)

/**
 * The unique index on list_entry_id alone keeps each entry to one page. The pair index leads with
 * leaflet_page_id, so lookups by page can use it.
 */
@Entity(
    tableName = "leaflet_page_on_shopping_list",
    indices = [Index(value = ["leaflet_page_id", "list_entry_id"], unique = true), Index(value = ["list_entry_id"], unique = true)]
)
/**
 * A whole leaflet page placed on a list. custom_name, price, category and the three redirect
 * fields may be null; quantity and status are required.
 */
data class LeafletPageOnShoppingList(
    @PrimaryKey(autoGenerate = true) val id: Long,
    @ColumnInfo(name = "leaflet_page_id") val leafletPageId: Long,
    @ColumnInfo(name = "list_entry_id") val listEntryId: Long,
    @ColumnInfo(name = "custom_name") val customName: String?,
    val price: Long?,
    val quantity: Float,
    @ColumnInfo(name = "category_id") val categoryId: Long?,
    val status: String,
    @ColumnInfo(name = "redirect_type") val redirectType: Int?,
    @ColumnInfo(name = "redirect_deeplink") val redirectDeeplink: String?,
    @ColumnInfo(name = "redirect_name") val redirectName: String?,
)
