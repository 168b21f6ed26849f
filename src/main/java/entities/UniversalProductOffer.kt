/*
 * Room table of offers saved on shopping lists. The unique index on list_entry_id allows at most
 * one offer row per list entry. The plain index on leaflet_page_id serves lookups by page. Each
 * row copies the offer's brand, price, availability window and its rectangle on the leaflet page.
 */
package entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * An offer on a shopping list; fileName holds the offer's image url.
 */
@Entity(
    tableName = "universal_product_offer",
    indices = [Index(value = ["list_entry_id"], unique = true), Index(value = ["leaflet_page_id"])]
)
/**
 * With autoGenerate, an id of 0 on insert lets Room assign the next key. Several columns are named
 * apart from their properties, so raw queries must use the column names, e.g. image_url for
 * fileName and availability_start_date_timestamp for availabilityStartDateInMillis.
 */
data class UniversalProductOffer(
    @PrimaryKey(autoGenerate = true) val id: Long,
    @ColumnInfo(name = "list_entry_id") val savedListEntryId: Long,
    val quantity: Float,
    @ColumnInfo(name = "custom_name") val customName: String?,
    @ColumnInfo(name = "category_id") val categoryId: Long,
    val status: String,
    @ColumnInfo(name = "redirect_type") val redirectType: Int?,
    @ColumnInfo(name = "redirect_deeplink") val redirectDeeplink: String?,
    @ColumnInfo(name = "redirect_name") val redirectName: String?,
    @ColumnInfo(name = "offer_uuid") val offerUuid: String,
    val title: String,
    val superscription: String?,
    @ColumnInfo(name = "image_url") val fileName: String,
    @ColumnInfo(name = "brand_id") val brandId: Long,
    @ColumnInfo(name = "brand_name") val brandName: String,
    @ColumnInfo(name = "brand_image_url") val brandImageUrl: String,
    val price: Long?,
    @ColumnInfo(name = "availability_start_date_timestamp") val availabilityStartDateInMillis: Long,
    @ColumnInfo(name = "availability_end_date_timestamp") val availabilityEndDateInMillis: Long,
    @ColumnInfo(name = "leaflet_page_id") val leafletPageId: Long,
    @ColumnInfo(name = "top_left_x") val topLeftX: Float,
    @ColumnInfo(name = "top_left_y") val topLeftY: Float,
    @ColumnInfo(name = "bottom_right_x") val bottomRightX: Float,
    @ColumnInfo(name = "bottom_right_y") val bottomRightY: Float,
)
