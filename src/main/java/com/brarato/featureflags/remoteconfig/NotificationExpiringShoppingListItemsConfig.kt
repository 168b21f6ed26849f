package com.brarato.featureflags.remoteconfig

import com.squareup.moshi.Json

/**
 * notif_expiring_items_config: the H:mm window for expiring shopping list item notifications.
 */
data class NotificationExpiringShoppingListItemsConfig(
    @Json(name = "start_time") val startTime: String,
    @Json(name = "end_time") val endTime: String,
)
