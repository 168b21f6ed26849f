package com.brarato.brarato.data.database.model.brand

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.brarato.api.model.leaflet.Leaflet

/** A row of BlixRoomDatabase's `brand` table: a fetched shop with its leaflets (as JSON). */
@Entity(tableName = "brand")
class ShopEntity(
    @PrimaryKey @ColumnInfo(name = "brand_id") val id: Long,
    val name: String,
    val rank: Int,
    val hidden: Boolean,
    @ColumnInfo(name = "leaflets_list_json") val leaflets: List<Leaflet>,
    @ColumnInfo(name = "programmatic_ads_enabled") val programmaticAdsEnabled: Boolean,
    @ColumnInfo(name = "logo_uri") val logoUri: String,
    @ColumnInfo(name = "logo_width") val logoWidth: Int,
    @ColumnInfo(name = "logo_height") val logoHeight: Int,
    @ColumnInfo(name = "timely_message_title") val timelyMessageTitle: String?,
    @ColumnInfo(name = "timely_message_subtitle") val timelyMessageSubtitle: String?,
)
